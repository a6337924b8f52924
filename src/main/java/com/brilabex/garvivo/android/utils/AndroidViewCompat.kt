/*
 * Static wrappers around newer Android platform APIs: edge-effect overscroll, glyph and nine-patch
 * drawing, encoder profiles, render effects, font weight, view translation and device feedback.
 * Several wrappers catch a throwing call and fall back to an older call or a default value. Others
 * return nothing when the API level is too low. The two translation methods share the host's
 * current node map. requestViewTranslation builds one request per node that has text, and
 * onViewTranslationResponse routes the translated text back to that node's stored callback, looked
 * up by the same id narrowed to Int. The render-effect setters cache the created effect on the
 * holder they are given.
 */
package com.brilabex.garvivo.android.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.NinePatch
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.RenderNode
import android.graphics.Typeface
import android.graphics.fonts.Font
import android.location.Location
import android.media.CamcorderProfile
import android.media.EncoderProfiles
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.AttributeSet
import android.util.LongSparseArray
import android.view.View
import android.view.translation.TranslationRequestValue
import android.view.translation.ViewTranslationRequest
import android.view.translation.ViewTranslationResponse
import android.widget.EdgeEffect
import com.brilabex.garvivo.android.pushmessages.PushService
import compat.ConfigurationHelper
import location.tracking.DeviceFontResolver
import effects.RenderEffectHolder
import fontvariation.FontVariationSettings
import hardware.HardwareVendorProvider
import lookup.ContentRenderer
import media.AudioProfileInfo
import media.MediaProfiles
import media.MediaProfilesFactory
import media.VideoProfileInfo
import nodes.TranslationCallbackHolder
import nodes.TranslationKeys
import nodes.ViewTextKeys
import nodes.ViewTranslationState
import app.util3.AppUtils
import text.MapPolygonData
import transform.ViewFactory
import translation.ViewTranslationHost
import java.util.Locale
import java.util.function.Consumer

object AndroidViewCompat {
	/**
	 * Tries the constructor that takes a null attribute set first. If that throws on this
	 * platform, it falls back to the context-only constructor.
	 */
	@JvmStatic
	fun createEdgeEffect(context: Context?): EdgeEffect = try {
		EdgeEffect(context, null as AttributeSet?)
	} catch (unused: Throwable) {
		EdgeEffect(context)
	}

	// Hands translated texts back to the nodes that asked for them.
	@JvmStatic
	fun onViewTranslationResponse(host: ViewTranslationHost, responses: LongSparseArray<ViewTranslationResponse>) {
		// Walks entries by position, so each one is visited once even when the keys are sparse;
		// keyAt gives the node id at that position.
		val size = responses.size()
		for (index in 0 until size) {
			val key = responses.keyAt(index)
			// A missing response, text value, text, node state or node skips only this entry, and
			// the loop goes on with the rest.
			val response = responses.get(key) ?: continue
			val value = response.getValue("android:text") ?: continue
			val text = value.text ?: continue
			// The long key is narrowed to Int for the lookup, so it must match the node id used
			// when the request was built.
			val translationState = host.currentNodes().get(key.toInt()) as ViewTranslationState? ?: continue
			val node = translationState.node ?: continue
			// The node's config must hold a callback under the set-translated-text key. The
			// callback receives the translated string wrapped in MapPolygonData, the same wrapper
			// requestViewTranslation uses for outgoing text.
			val callbackHolder = ContentRenderer.getOrNull(
				node.config,
				TranslationKeys.SET_TRANSLATED_TEXT
			) as TranslationCallbackHolder? ?: continue
			@Suppress("UNCHECKED_CAST")
			val callback = callbackHolder.action as Function1<Any?, *>? ?: continue
			callback.invoke(MapPolygonData(text.toString()))
		}
	}

	/**
	 * Passes straight through to Canvas.drawGlyphs. glyphIndex and positionIndex are start offsets
	 * into glyphIds and positions, and positions holds an x,y pair for each glyph.
	 */
	@JvmStatic
	fun drawGlyphs(canvas: Canvas, glyphIds: IntArray, glyphIndex: Int, positions: FloatArray, positionIndex: Int, glyphCount: Int, font: Font, paint: Paint) {
		canvas.drawGlyphs(glyphIds, glyphIndex, positions, positionIndex, glyphCount, font, paint)
	}

	/**
	 * Takes integer bounds; drawNinePatchF below is the float-bounds variant.
	 */
	@JvmStatic
	fun drawNinePatch(canvas: Canvas, drawable: NinePatch, rect: Rect, paint: Paint) {
		canvas.drawPatch(drawable, rect, paint)
	}

	@JvmStatic
	fun drawNinePatchF(canvas: Canvas, drawable: NinePatch, rect: RectF, paint: Paint) {
		canvas.drawPatch(drawable, rect, paint)
	}

	/**
	 * Copies each platform audio and video profile into one app-side info entry, keeping their
	 * order. The default duration and the recommended file format pass through unchanged.
	 */
	@JvmStatic
	fun buildMediaProfiles(profiles: EncoderProfiles): MediaProfiles {
		val defaultDurationSeconds = profiles.defaultDurationSeconds
		val recommendedFileFormat = profiles.recommendedFileFormat
		val audioProfiles = profiles.audioProfiles
		val audioProfileDataList = ArrayList<AudioProfileInfo>()
		for (audioProfile in audioProfiles) {
			val codec = audioProfile.codec
			val mimeType = audioProfile.mediaType
			val bitRate = audioProfile.bitrate
			val sampleRate = audioProfile.sampleRate
			val channelCount = audioProfile.channels
			val profile = audioProfile.profile
			// AudioProfileInfo takes the media type before the codec, while VideoProfileInfo below
			// takes the codec first.
			audioProfileDataList.add(
				AudioProfileInfo(
					mimeType,
					codec,
					bitRate,
					sampleRate,
					channelCount,
					profile
				)
			)
		}
		val videoProfiles = profiles.videoProfiles
		val videoProfileDataList = ArrayList<VideoProfileInfo>()
		for (videoProfile in videoProfiles) {
			val codec = videoProfile.codec
			val mimeType = videoProfile.mediaType
			val bitRate = videoProfile.bitrate
			val frameRate = videoProfile.frameRate
			val width = videoProfile.width
			val height = videoProfile.height
			val profile = videoProfile.profile
			// The last three video arguments are fixed constants and are not read from the
			// platform profile.
			videoProfileDataList.add(
				VideoProfileInfo(
					codec,
					mimeType,
					bitRate,
					frameRate,
					width,
					height,
					profile,
					8,
					0,
					0
				)
			)
		}
		return MediaProfilesFactory.create(
			defaultDurationSeconds,
			recommendedFileFormat,
			audioProfileDataList,
			videoProfileDataList
		)
	}

	/**
	 * Quality comes first in this signature, but CamcorderProfile.getAll takes the camera id
	 * first. The result is null when no profiles exist for that pair.
	 */
	@JvmStatic
	fun getCamcorderProfiles(quality: Int, cameraId: String): EncoderProfiles? {
		return CamcorderProfile.getAll(cameraId, quality)
	}

	/**
	 * Returns 0 when reading the distance throws, so callers see the same value as for an edge
	 * with no stretch.
	 */
	@JvmStatic
	fun getEdgeEffectDistance(iconId: EdgeEffect): Float = try {
		iconId.distance
	} catch (unused: Throwable) {
		0.0f
	}

	@JvmStatic
	fun isMockLocation(provider: Location) = provider.isMock

	/**
	 * True if any one of three checks holds. First, on API 31+, the SoC manufacturer equals
	 * Spreadtrum, ignoring case. Second, the root-locale lowercased hardware name starts with ums.
	 * Third, manufacturer or brand is Itel and the hardware starts with sp. Example: brand ITEL
	 * with hardware sp9863a gives true at any API level.
	 */
	@JvmStatic
	fun isSpreadtrumDevice(): Boolean = (Build.VERSION.SDK_INT >= 31
			&& "Spreadtrum".equals(HardwareVendorProvider.getSocManufacturer(), ignoreCase = true))
			|| Build.HARDWARE.lowercase(Locale.ROOT).startsWith("ums")
			|| ((Build.MANUFACTURER.equals("Itel", ignoreCase = true)
			|| Build.BRAND.equals("Itel", ignoreCase = true))
			&& Build.HARDWARE.lowercase(Locale.ROOT).startsWith("sp"))

	/**
	 * Returns null, meaning no change, in three cases: below API 31, when the adjustment is
	 * Int.MAX_VALUE or 0, or when typeface is null. Otherwise it returns a new typeface with the
	 * adjustment added to its weight, clamped to 1..1000, keeping italic. Example: weight 400 plus
	 * 300 gives 700; weight 900 plus 300 is clamped to 1000.
	 */
	@JvmStatic
	fun adjustTypefaceWeight(configuration: Configuration, typeface: Typeface?): Typeface? =
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			val fontWeightAdjustment = ConfigurationHelper.getFontWeightAdjustment(configuration)
			if (fontWeightAdjustment == Int.MAX_VALUE || fontWeightAdjustment == 0) {
				null
			} else {
				typeface?.let {
					Typeface.create(
						typeface,
						AppUtils.clampInt(typeface.weight + ConfigurationHelper.getFontWeightAdjustment(configuration), 1, 1000),
						typeface.isItalic
					)
				}
			}
		} else null

	/**
	 * Each request is keyed by the host view's autofill id and the node id. Ids with no node
	 * state, no node or no text are skipped without notice.
	 */
	@JvmStatic
	fun requestViewTranslation(
		viewSemanticsConfigurationHolder: ViewTranslationHost,
		longArray: LongArray,
		consumer: Consumer<ViewTranslationRequest>
	) {
		for (translationId in longArray) {
			val translationState = viewSemanticsConfigurationHolder.currentNodes()
				.get(translationId.toInt()) as ViewTranslationState?
			if (translationState != null) {
				val node = translationState.node
				if (node != null) {
					val requestBuilder = ViewTranslationRequest.Builder(
						viewSemanticsConfigurationHolder.view.autofillId,
						node.id
					)
					val textTranslationList =
						ContentRenderer.getOrNull(
							node.config,
							ViewTextKeys.TEXT
						) as List<*>?
					if (textTranslationList != null) {
						// Multiple text segments are joined with newlines into one request value,
						// so the node's translation comes back as a single string.
						val joinedText =
							textTranslationList.joinToString("\n")
						if (joinedText != null) {
							requestBuilder.setValue(
								"android:text",
								TranslationRequestValue.forText(MapPolygonData(joinedText))
							)
							consumer.accept(requestBuilder.build())
						}
					}
				}
			}
		}
	}

	/**
	 * onPullDistance returns the distance actually consumed. If it throws, onPull is used instead;
	 * it reports nothing back, so the fallback returns 0.
	 */
	@JvmStatic
	fun onPullDistance(companion: EdgeEffect, name: Float, value: Float): Float = try {
		companion.onPullDistance(name, value)
	} catch (unused: Throwable) {
		companion.onPull(name, value)
		0.0f
	}

	/**
	 * Any exception is printed and swallowed, including a call on a null ringtone when none is
	 * available.
	 */
	@JvmStatic
	fun playNotificationSound(context: Context) {
		try {
			val notification: Uri = RingtoneManager.getDefaultUri(2)
			val r = RingtoneManager.getRingtone(context, notification)
			r.play()
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	/**
	 * The holder's effect is created on first use and stored back on it, so later calls with the
	 * same holder reuse it. A null holder clears the node's effect.
	 */
	@JvmStatic
	fun setNodeRenderEffect(droppedNode: RenderNode, effectHolder: RenderEffectHolder?) {
		droppedNode.setRenderEffect(effectHolder?.let { holder ->
			holder.effect ?: holder.createEffect().also { holder.effect = it }
		})
	}

	/**
	 * Uses the same lazy caching as setNodeRenderEffect, applied to a View.
	 */
	@JvmStatic
	fun setViewRenderEffect(droppedNode: View, effectHolder: RenderEffectHolder?) {
		droppedNode.setRenderEffect(effectHolder?.let { holder ->
			holder.effect ?: holder.createEffect().also { holder.effect = it }
		})
	}

	/**
	 * Builds a comma-separated list of 'axis' value pairs. With an adjustment, each wght value is
	 * shifted by it and clamped to 1..1000. If there is no wght axis, one is appended at 400 plus
	 * the adjustment.
	 */
	@JvmStatic
	fun buildFontVariationSettings(variationSettings: FontVariationSettings, context: Context): String {
		val fontResolver = DeviceFontResolver.fromContext(context)
		// An Int.MAX_VALUE reading counts as no adjustment, the same as running below API 31.
		val fontWeightAdjustment =
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
				ConfigurationHelper.getFontWeightAdjustment(context.resources.configuration) != Int.MAX_VALUE
			)
				ConfigurationHelper.getFontWeightAdjustment(context.resources.configuration)
			else 0

		// Without an adjustment the axes are joined by joinToString's own formatting.
		if (fontWeightAdjustment == 0) {
			return variationSettings.axes.joinToString(transform = ViewFactory(fontResolver))
		}

		val variationAxes = variationSettings.axes
		var hasWeightAxis = false
		var result = ""

		variationAxes.forEachIndexed { index, axis ->
			val scaledValue = if (axis.axisName() == "wght") {
				hasWeightAxis = true
				(axis.axisValue() + fontWeightAdjustment).coerceIn(1.0f, 1000.0f)
			} else {
				axis.axisValue()
			}

			// Example: axes wght 400 and wdth 100 with adjustment 300 give 'wght' 700.0,'wdth'
			// 100.0, because Float concatenation keeps the .0.
			if (index != 0) result += ","
			result += "'" + axis.axisName() + "' " + scaledValue
		}

		if (!hasWeightAxis) {
			// Example: an adjustment of -100 with no wght axis appends 'wght' 300.0.
			val clampedWeight = (fontWeightAdjustment + 400.0f).coerceIn(1.0f, 1000.0f)
			if (variationSettings.axes.isNotEmpty()) result += ","
			result += "'wght' " + clampedWeight
		}

		return result
	}

	/**
	 * Makes one 200 ms vibration at default amplitude. On API 31+ the vibrator comes from
	 * VibratorManager, and on earlier levels from the legacy service. Any exception, such as a
	 * missing service, is printed and ignored.
	 */
	@JvmStatic
	fun vibrate(context: PushService) {
		try {
			val vibrator: Vibrator = if (Build.VERSION.SDK_INT >= 31) {
				(context.getSystemService("vibrator_manager") as VibratorManager).getDefaultVibrator()
			} else {
				@Suppress("Deprecation")
				context.getSystemService("vibrator") as Vibrator
			}
			vibrator.vibrate(
				VibrationEffect.createOneShot(
					200,
					VibrationEffect.DEFAULT_AMPLITUDE
				)
			)
		} catch (e: java.lang.Exception) {
			e.printStackTrace()
		}
	}
}
