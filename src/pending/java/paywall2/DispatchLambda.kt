/*
 * Implements one Function1 whose behaviour is chosen by kind, with receiver and argument captured
 * at construction and input given per call. Each branch casts these three values to the types it
 * expects, so a kind paired with the wrong values throws ClassCastException. The branches move a
 * map camera, cancel handler callbacks, confirm overlays, register animations and transitions in
 * exchange for disposal objects, and draw paths and outlines over content. Others emit
 * interactions, store text ranges, bind and run SQL, forward scroll deltas, filter text by length,
 * release a lock, resolve typeface requests and cache the results. Kind 14 builds a kind-15
 * instance, the only branch that creates another.
 */
package paywall2

import android.content.ContentValues

import androidx.compose.runtime.p3_2
import androidx.compose.runtime.s3_2
import androidx.compose.runtime.v1_2

import animation.AnimationStateDisposal
import animation.ChildTransitionDisposal
import animation.Converter
import animation.ConverterImpl
import animation.DeferredAnimationDisposal
import animation.FrameState
import animation.InfiniteAnimation
import animation.InfiniteAnimationDisposal
import animation.NoOpDisposal
import animation.Transition
import animation.TransitionLaunchBlock

import cache.DrawCacheScope

import camera.CameraStateHolder

import com.applovin.mediation.adapters.d_2
import com.google.android.gms.maps.model.CameraPosition

import kotlinx.coroutines.CoroutineScope

import database.QueryRunner

import dispatch.HandlerDispatcher

import drawing.DrawScope

import fonts.AsyncFontListLoader
import fonts.AsyncResult
import fonts.CacheEntry
import fonts.DefaultFamily
import fonts.Font
import fonts.FontListFamily
import fonts.FontResolver
import fonts.FontSynthesis
import fonts.FontWeight
import fonts.GenericFamily
import fonts.ImmutableResult
import fonts.LoadedFamily
import fonts.LoadingStrategy
import fonts.TypefaceCache
import fonts.TypefaceRequest
import fonts.TypefaceRequestCache
import fonts.TypefaceResult
import fonts.WeightedFont

import geometry.Offsets

import gestures.ContentRequester
import gestures.DragEvent
import gestures.Orientation
import gestures.RequestQueue
import gestures.ScrollAccumulator
import gestures.ScrollScope
import gestures.ScrollingLogic

import graphics.Brush
import graphics.Color
import graphics.Outline
import graphics.OutlineDrawing
import graphics.Path
import graphics.Shape
import graphics.SolidBrush

import input.ScrollSource

import interaction.Interaction
import interaction.InteractionSource
import interaction.MutableInteractionSource

import jobs.SuspendTask

import launching.Launchers

import layout.NodeDrawScope

import locking.Lock

import app.maps.binder.LatLngConverter

import overlay.OverlayHandle

import paywall.PaywallUiState

import platform.AndroidTypeface

import selection.RangeHolder

import storage.Database

import app.tasks.TypedRunnable

import text.TextPosition
import text.TextRange

import ui.ColorAnimationNode
import ui.ColorProducer

/**
 * kind is never checked against a range: 24, a negative value or any other unlisted number runs
 * the final typeface-cache branch.
 */
class DispatchLambda(val kind: Int, val receiver: Any?, val argument: Any?) : Function1<Any?, Any?> {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(input: Any?): Any? = when (kind) {
		0 -> {
			val paywallUiState = receiver as PaywallUiState; val zoomState = argument as v1_2; val holder = input as CameraStateHolder
			// Asserted non-null, so a state without coordinates throws NullPointerException before
			// the camera moves.
			val coordinates = paywallUiState.coordinates!!
			val latLng = LatLngConverter.toLatLng(coordinates)
			val target = (zoomState as p3_2).h()
			// The Maps CameraPosition takes target, zoom, tilt and bearing, so the camera centres
			// on the coordinates at the zoom read from zoomState, with tilt and bearing both zero.
			val position = CameraPosition(latLng, target, 0.0F, 0.0F)
			holder.updatePosition(position)
			Unit
		}
		1 -> {
			val delayRunnableExecutor = receiver as HandlerDispatcher; val r = argument as TypedRunnable
			// Drops any posts of r still waiting in the handler's queue; a runnable that already
			// ran or was never posted is left alone.
			delayRunnableExecutor.handler.removeCallbacks(r)
			Unit
		}
		2 -> {
			val onConfirm = receiver as Function0<*>; val shouldClose = argument as Function0<Boolean>?; val handle = input as OverlayHandle
			// onConfirm always runs first. The handle is then closed when shouldClose is null or
			// returns true, so a predicate returning false confirms but keeps the overlay open.
			onConfirm.invoke()
			if (if (shouldClose != null) shouldClose.invoke() else true) handle.close()
			Unit
		}
		// Kinds 3, 6 and 8 each add one element to a collection and return a disposal object built
		// from the same owner and element; invoking one twice adds the element twice.
		3 -> {
			val animatorOnScrollHelper = receiver as InfiniteAnimation; val column = argument as InfiniteAnimation.Entry
			animatorOnScrollHelper.entries.add(column)
			(animatorOnScrollHelper.refreshNeeded as s3_2<Any?>).value = true
			InfiniteAnimationDisposal(animatorOnScrollHelper, column)
		}
		4 -> {
			val appLovinIntersectionContentLambda = receiver as d_2; val iteratorForArray = argument as Converter; val i_rvListenerListInterface = input as FrameState
			// The frame's velocity is converted by the converter's fromVector and passed, together
			// with the current value, to the d_2 callback.
			appLovinIntersectionContentLambda.invoke((i_rvListenerListInterface.valueState as s3_2<Any?>).value, (iteratorForArray as ConverterImpl).fromVector.invoke(i_rvListenerListInterface.velocity))
			Unit
		}
		5 -> {
			val scope = receiver as CoroutineScope; val transition = argument as Transition
			// Every invocation launches a new TransitionLaunchBlock in scope; the returned
			// disposal is a NoOpDisposal, not one built from the launched work.
			Launchers.launch(scope, null, TransitionLaunchBlock(transition, null), 1)
			NoOpDisposal()
		}
		6 -> {
			val parent = receiver as Transition; val child = argument as Transition
			parent.children.add(child)
			ChildTransitionDisposal(parent, child)
		}
		7 -> {
			val transition = receiver as Transition; val deferred = argument as Transition.Deferred
			// Unlike kinds 6 and 8, nothing is added to the transition here; the branch only
			// builds the disposal object for the pair.
			DeferredAnimationDisposal(transition, deferred)
		}
		8 -> {
			val transition = receiver as Transition; val animationState = argument as Transition.AnimationState
			transition.animations.add(animationState)
			AnimationStateDisposal(transition, animationState)
		}
		9 -> {
			val path = receiver as Path; val brush = argument as Brush; val drawScope = input as NodeDrawScope
			// Content is drawn first so the path is painted over it; reversing the two calls would
			// let the content cover the path.
			drawScope.drawContent()
			DrawScope.drawPath(drawScope, path, brush, 0.0F, null, 60)
			Unit
		}
		10 -> {
			val asset = receiver as Outline.Generic; val brush = argument as Brush; val drawScope = input as NodeDrawScope
			drawScope.drawContent()
			DrawScope.drawPath(drawScope, asset.path, brush, 0.0F, null, 60)
			Unit
		}
		11 -> {
			val requestRestorePacketQueueInterface = receiver as InteractionSource; val interaction = argument as Interaction
			(requestRestorePacketQueueInterface as MutableInteractionSource).tryEmit(interaction)
			Unit
		}
		12 -> {
			val emojiOverrideFactory = receiver as Path; val offset = argument as ColorAnimationNode; val drawScope = input as NodeDrawScope
			drawScope.drawContent()
			// animatedColor must be set before drawing. Its current value is read on each draw, so
			// the solid fill uses whatever colour the animation holds at that moment.
			val animatedColor = offset.animatedColor!!
			DrawScope.drawPath(drawScope, emojiOverrideFactory, SolidBrush(animatedColor.currentValue() as Color), 0.0F, null, 60)
			Unit
		}
		13 -> {
			val intentBuilder = receiver as RangeHolder; val nature = argument as TextPosition; val floatType = input as TextPosition
			// The argument position is the first TextRange parameter and the input position the
			// second; the pair replaces the holder's current range value.
			val underlineOffset = TextRange(nature, floatType)
			(intentBuilder.range as s3_2<Any?>).value = underlineOffset
			Unit
		}
		14 -> {
			val shape = receiver as Shape; val colorProducer = argument as ColorProducer; val blurEffectAnime = input as DrawCacheScope
			// The outline is created here from the cached size and layout direction. The kind-15
			// instance captures it, so its later runs reuse that outline and only read the colour
			// from colorProducer again.
			val action = shape.createOutline(blurEffectAnime.cacheParams.size(), blurEffectAnime.cacheParams.layoutDirection, blurEffectAnime)
			blurEffectAnime.onDrawWithContent(androidx.fragment.app.h_2(DispatchLambda(15, action, colorProducer), 20))
		}
		15 -> {
			val errorBoundary = receiver as Outline; val colorProducer = argument as ColorProducer; val drawScope = input as DrawScope
			OutlineDrawing.drawOutline(drawScope, errorBoundary, colorProducer.color())
			Unit
		}
		16 -> {
			val sQLiteDatabase = receiver as ContentValues; val strArr = argument as Array<Any?>; val supportSQLiteStatement = input as Database
			supportSQLiteStatement.writeValues(sQLiteDatabase, strArr)
		}
		17 -> {
			val query = receiver as QueryRunner.BoundQuery; val lambda = argument as Function1<Any?, Any?>; val db = input as Database
			val supportSQLiteQueryLambda = db.compileStatement(query.sql)
			val size = query.types.size
			// Bind indices start at 1
			for (i in 1 until size) {
				// Type code 1 binds a long, 2 a double, 3 a string, 4 a blob and 5 null; any other
				// code leaves that index unbound. A null string or blob at an index marked 3 or 4
				// throws on the assertion.
				when (query.types[i]) {
					1 -> supportSQLiteQueryLambda.bindLong(i, query.longs[i])
					2 -> supportSQLiteQueryLambda.bindDouble(i, query.doubles[i])
					3 -> supportSQLiteQueryLambda.bindString(i, query.strings[i]!!)
					4 -> supportSQLiteQueryLambda.bindBlob(i, query.blobs[i]!!)
					5 -> supportSQLiteQueryLambda.bindNull(i)
				}
			}
			// The caller's lambda receives the bound statement, and its return value becomes this
			// branch's result.
			lambda.invoke(supportSQLiteQueryLambda)
		}
		18 -> {
			val requestQueue = receiver as RequestQueue; val request = argument as ContentRequester.Request
			requestQueue.requests.remove(request)
			Unit
		}
		19 -> {
			val singleStateTransitionSpec = receiver as ScrollScope; val scrollingLogic = argument as ScrollingLogic; val delta = input as DragEvent.Delta
			val deltaOffset = delta.offset
			// Only the drag's offset is used: it is rewritten by Offsets.copy with a selector
			// chosen by orientation, then scrolled as user input.
			val cacheIconFilter = if (scrollingLogic.orientation == Orientation.Horizontal) Offsets.copy(1, deltaOffset, 0.0F) else Offsets.copy(2, deltaOffset, 0.0F)
			singleStateTransitionSpec.scrollBy(ScrollSource.UserInput, cacheIconFilter)
			Unit
		}
		20 -> {
			val iconColorFilter = receiver as ScrollAccumulator; val function12 = argument as Function1<Float, Unit>
			input as Long
			// The accumulated delta is read and cleared before the callback runs, so each amount
			// is delivered once and anything added during the callback waits for the next call.
			// With 12.5 pending, the callback receives 12.5 and pendingDelta is left at 0.
			val pending = iconColorFilter.pendingDelta
			iconColorFilter.pendingDelta = 0.0F
			function12.invoke(pending)
			Unit
		}
		21 -> {
			val baseFontAssetProviderFactory = receiver as Int?; val function1 = argument as Function1<String, Unit>; val text = input as String
			// A null limit lets every text through; otherwise the length must not exceed it. With
			// limit 5, "hello" (5) is forwarded and "hello!" (6) is silently dropped.
			if (baseFontAssetProviderFactory == null || text.length <= baseFontAssetProviderFactory) function1.invoke(text)
			Unit
		}
		22 -> {
			val lock = receiver as Lock; val waiter = argument as Lock.Waiter
			lock.unlock(waiter.owner)
			Unit
		}
		23 -> {
			val listIterator = receiver as FontResolver; val key = argument as TypefaceRequest; val function2 = input as Function1<Any?, Any?>
			// Resolves a typeface request: a font-list family is narrowed by style and then
			// weight, and its fonts are tried in order; other families fall through to the
			// platform fallback below.
			val factory = listIterator.listResolver
			val contextualManager = listIterator.platformLoader
			val cancellationUtil = listIterator.createDefaultTypeface
			val propType = key.family
			var result: Any? = null
			if (propType is FontListFamily) {
				val fonts = propType.fonts
				val weight = key.weight
				val style = key.style
				// Fonts matching both weight and style exactly
				var matched = ArrayList<Any?>(fonts.size)
				for (i in 0 until fonts.size) {
					val font = fonts[i]
					val weighted = font as WeightedFont
					if (weighted.weight == weight && weighted.style == style) {
						matched.add(font)
					}
				}
				// With no exact match, style wins over weight: fonts with the requested style are
				// kept, and the full list is used only if none exist.
				if (matched.isEmpty()) {
					val styleMatches = ArrayList<Any?>(fonts.size)
					for (i in 0 until fonts.size) {
						val font = fonts[i]
						if ((font as WeightedFont).style == style) {
							styleMatches.add(font)
						}
					}
					val candidates: List<Any?> = if (!styleMatches.isEmpty()) styleMatches else fonts
					val belowNormal = weight.compareTo(FontWeight.Normal)
					val target = weight.weight
					// A request lighter than Normal takes the closest lighter weight, falling back
					// to the closest heavier one. A request of 300 that compares below Normal,
					// with candidates 100, 200 and 600, picks 200; with only 600 present it picks
					// 600.
					if (belowNormal < 0) {
						// Prefer the closest lighter weight, then the closest heavier one
						var lower: FontWeight? = null
						var higher: FontWeight? = null
						for (i in 0 until candidates.size) {
							val candidate = (candidates[i] as WeightedFont).weight
							val candidateWeight = candidate.weight
							if (candidateWeight < target) {
								if (lower == null || candidateWeight > lower.weight) {
									lower = candidate
								}
							} else {
								// Reached only when candidateWeight equals target, since the
								// smaller case was handled above; both bounds take that exact
								// weight and the scan stops.
								if (candidateWeight <= target) {
									lower = candidate
									higher = lower
									break
								}
								if (higher == null || candidateWeight < higher.weight) {
									higher = candidate
								}
							}
						}
						if (lower == null) {
							lower = higher
						}
						matched = ArrayList(candidates.size)
						for (i in 0 until candidates.size) {
							val font = candidates[i]
							if ((font as WeightedFont).weight == lower) {
								matched.add(font)
							}
						}
					} else {
						val medium = FontWeight.Medium
						// Heavier than Medium: the closest heavier weight wins, and the closest
						// lighter one is used only when none is heavier. A request of 800 with 600
						// and 900 picks 900; with only 600 present it picks 600.
						if (weight.compareTo(medium) > 0) {
							// Prefer the closest heavier weight, then the closest lighter one
							var lower: FontWeight? = null
							var higher: FontWeight? = null
							for (i in 0 until candidates.size) {
								val candidate = (candidates[i] as WeightedFont).weight
								val candidateWeight = candidate.weight
								if (candidateWeight < target) {
									if (lower == null || candidateWeight > lower.weight) {
										lower = candidate
									}
								} else {
									if (candidateWeight <= target) {
										lower = candidate
										higher = lower
										break
									}
									if (higher == null || candidateWeight < higher.weight) {
										higher = candidate
									}
								}
							}
							if (higher != null) {
								lower = higher
							}
							matched = ArrayList(candidates.size)
							for (i in 0 until candidates.size) {
								val font = candidates[i]
								if ((font as WeightedFont).weight == lower) {
									matched.add(font)
								}
							}
						} else {
							// Between normal and medium: first look among weights up to medium
							var lower: FontWeight? = null
							var higher: FontWeight? = null
							for (i in 0 until candidates.size) {
								val candidate = (candidates[i] as WeightedFont).weight
								// Only weights up to Medium are scanned here, and higher (the
								// closest weight at or above the target) beats lower. Both stay
								// null only when no candidate is at or below Medium.
								if (candidate.weight <= medium.weight) {
									val candidateWeight = candidate.weight
									if (candidateWeight < target) {
										if (lower == null || candidateWeight > lower.weight) {
											lower = candidate
										}
									} else {
										if (candidateWeight <= target) {
											lower = candidate
											higher = lower
											break
										}
										if (higher == null || candidateWeight < higher.weight) {
											higher = candidate
										}
									}
								}
							}
							if (higher != null) {
								lower = higher
							}
							matched = ArrayList(candidates.size)
							for (i in 0 until candidates.size) {
								val font = candidates[i]
								if ((font as WeightedFont).weight == lower) {
									matched.add(font)
								}
							}
							// An empty list means no candidate was at or below Medium. Every
							// weight from Medium upward is then at least the target, so the
							// lightest of them is chosen.
							if (matched.isEmpty()) {
								// Then among weights from medium upwards
								val minWeight: FontWeight? = FontWeight.Medium
								var lowerFallback: FontWeight? = null
								var higherFallback: FontWeight? = null
								for (i in 0 until candidates.size) {
									val candidate = (candidates[i] as WeightedFont).weight
									if (minWeight == null || candidate.weight >= minWeight.weight) {
										val candidateWeight = candidate.weight
										if (candidateWeight < target) {
											if (lowerFallback == null || candidateWeight > lowerFallback.weight) {
												lowerFallback = candidate
											}
										} else {
											if (candidateWeight <= target) {
												lowerFallback = candidate
												higherFallback = lowerFallback
												break
											}
											if (higherFallback == null || candidateWeight < higherFallback.weight) {
												higherFallback = candidate
											}
										}
									}
								}
								if (higherFallback != null) {
									lowerFallback = higherFallback
								}
								matched = ArrayList(candidates.size)
								for (i in 0 until candidates.size) {
									val font = candidates[i]
									if ((font as WeightedFont).weight == lowerFallback) {
										matched.add(font)
									}
								}
							}
						}
					}
				}
				// Fonts are tried in matched order until one yields a typeface; async fonts
				// missing from the cache before that point are collected in pending.
				val cache = factory.cache
				var index = 0
				var pending: MutableList<Font>? = null
				while (true) {
					val pair: Pair<MutableList<Font>?, Any?>
					if (index < matched.size) {
						val font = matched[index] as Font
						val strategy = font.loadingStrategy()
						// 0 is the blocking strategy
						if (strategy != 0) {
							// An OptionalLocal miss loads synchronously and turns any failure into
							// null. TypefaceCache.put is called even when the load gave null, and
							// a null typeface moves on to the next font.
							if (strategy == LoadingStrategy.OptionalLocal) {
								val cached = synchronized(cache.lock) {
									val cacheKey = TypefaceCache.Key(font, contextualManager.cacheKey())
									cache.resultCache.get(cacheKey) as CacheEntry? ?: cache.permanentCache.get(cacheKey) as CacheEntry?
								}
								val loaded: Any?
								if (cached != null) {
									loaded = cached.typeface
								} else {
									loaded = runCatching { contextualManager.loadBlocking(font) }.getOrNull()
									TypefaceCache.put(cache, font, contextualManager, loaded)
								}
								if (loaded == null) {
									index++
									continue
								}
								pair = Pair(pending, FontSynthesis.synthesize(key.synthesis, loaded, font, key.weight, key.style))
							} else {
								if (strategy != LoadingStrategy.Async) {
									throw IllegalStateException("Unknown font type $font")
								}
								val cacheKey = TypefaceCache.Key(font, contextualManager.cacheKey())
								val cached = synchronized(cache.lock) {
									cache.resultCache.get(cacheKey) as CacheEntry? ?: cache.permanentCache.get(cacheKey) as CacheEntry?
								}
								if (cached == null) {
									// Not loaded yet: remember it for asynchronous loading
									if (pending == null) {
										pending = mutableListOf(font)
									} else {
										pending.add(font)
									}
									index++
									continue
								}
								val loaded = cached.typeface
								// A cached entry without a typeface counts as a failed font and is
								// skipped without being added to pending.
								if (loaded == null) {
									index++
									continue
								}
								pair = Pair(pending, FontSynthesis.synthesize(key.synthesis, loaded, font, key.weight, key.style))
							}
						} else {
							val cached = synchronized(cache.lock) {
								val cacheKey = TypefaceCache.Key(font, contextualManager.cacheKey())
								cache.resultCache.get(cacheKey) as CacheEntry? ?: cache.permanentCache.get(cacheKey) as CacheEntry?
							}
							val loaded: Any?
							if (cached != null) {
								loaded = cached.typeface
							} else {
								// A blocking font always produces a typeface: a load that throws
								// or returns null falls back to createDefaultTypeface for the
								// request.
								loaded = try {
									contextualManager.loadBlocking(font)
								} catch (e: Exception) {
									cancellationUtil.invoke(key)
								}
								TypefaceCache.put(cache, font, contextualManager, loaded)
							}
							val typeface = loaded ?: cancellationUtil.invoke(key)
							pair = Pair(pending, FontSynthesis.synthesize(key.synthesis, typeface, font, key.weight, key.style))
						}
					} else {
						// Reached when matched is empty or every font in it was skipped or left
						// pending, so the default typeface for the request is used.
						pair = Pair(pending, cancellationUtil.invoke(key))
					}
					val pendingFonts = pair.first
					val typeface = pair.second
					// With nothing pending, the typeface is final. Otherwise an
					// AsyncFontListLoader is launched on the resolver's scope with the pending
					// fonts, the typeface chosen so far, the cache and the input callback, and an
					// AsyncResult wraps it.
					if (pendingFonts == null) {
						result = ImmutableResult(typeface)
						break
					}
					val loader = AsyncFontListLoader(pendingFonts, typeface, key, factory.cache, function2, contextualManager)
					Launchers.launch(factory.scope, null, SuspendTask(loader, null, 13), 1)
					result = AsyncResult(loader)
					break
				}
			}
			// Only families that are not font lists reach here, since the loop above always sets
			// result before breaking.
			if (result == null) {
				val platformResolver = listIterator.platform.resolver
				val family = key.family
				val style = key.style
				val weight = key.weight
				// A null or default family asks the platform resolver for its default at the
				// requested weight and style. A generic family passes its name, a loaded family
				// reuses its native typeface, and any other family throws.
				val fallback: ImmutableResult? = when {
					family == null || family is DefaultFamily -> ImmutableResult(platformResolver.create(null, weight, style))
					family is GenericFamily -> ImmutableResult(platformResolver.create(family.name, weight, style))
					family is LoadedFamily -> ImmutableResult((family.typeface as AndroidTypeface).nativeTypeface)
					else -> null
				}
				if (fallback == null) throw IllegalStateException("Could not load font")
				result = fallback
			}
			result
		}
		else -> {
			val synchronizedFontCache = receiver as TypefaceRequestCache; val key = argument as TypefaceRequest; val typefaceResult = input as TypefaceResult
			// Cacheable results are stored under the request, and others remove any earlier entry,
			// so the key no longer maps to an older result. Both changes happen while holding the
			// cache lock.
			synchronized(synchronizedFontCache.lock) {
				if (typefaceResult.isCacheable()) synchronizedFontCache.results.put(key, typefaceResult)
				else synchronizedFontCache.results.remove(key)
			}
			Unit
		}
	}
}
