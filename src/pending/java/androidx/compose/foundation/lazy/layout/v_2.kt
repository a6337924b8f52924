/*
 * Runs one of five suspend bodies on a shared LazyLayoutItemAnimation, chosen by a. invoke always
 * builds a fresh instance through create and starts it with Unit. invokeSuspend then follows a
 * two-state label: 0 on first entry and 1 on resume. Kinds 0 and 1 pass a target to e on p or o,
 * and kinds 2 to 4 call f on o or p. Kind 1 also calls g and f on the animation once its call
 * finishes.
 */
package androidx.compose.foundation.lazy.layout

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Several suspend lambdas merged into one class; [a] selects the body and
 * [b] holds the resume label.
 */
class v_2(
	@JvmField val c: LazyLayoutItemAnimation,
	completion: Continuation<Any?>?,
	@JvmField val a: Int,
) : vu.j_2(2, completion), Function2<Any?, Any?, Any?> {
	/**
	 * Resume label: 0 before the first step, set to 1 just before the suspending call;
	 * invokeSuspend throws on any other value.
	 */
	@JvmField
	var b: Int = 0

	/**
	 * Copies c and a into a new instance whose label starts at 0. Kinds 0 to 3 keep their value,
	 * and any other becomes 4, which runs the same else body.
	 */
	override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
		when (a) {
			0 -> return v_2(c, completion, 0)
			1 -> return v_2(c, completion, 1)
			2 -> return v_2(c, completion, 2)
			3 -> return v_2(c, completion, 3)
			else -> return v_2(c, completion, 4)
		}
	}

	/**
	 * Each call starts a new instance, so this object's own label is never advanced here.
	 */
	override fun invoke(scopeArg: Any?, completionArg: Any?): Any? {
		val kind = a
		val scope = scopeArg as CoroutineScope
		val completion = completionArg as Continuation<Any?>
		when (kind) {
			0 -> return (create(scope, completion) as v_2).invokeSuspend(Unit)
			1 -> return (create(scope, completion) as v_2).invokeSuspend(Unit)
			2 -> return (create(scope, completion) as v_2).invokeSuspend(Unit)
			3 -> return (create(scope, completion) as v_2).invokeSuspend(Unit)
			else -> return (create(scope, completion) as v_2).invokeSuspend(Unit)
		}
	}

	override fun invokeSuspend(result: Any?): Any? {
		val kind = a
		val animation = c
		when (kind) {
			0 -> {
				val suspended = COROUTINE_SUSPENDED
				val label = this.b
				// Label 1 means the suspending call earlier returned COROUTINE_SUSPENDED and the
				// body is now resumed with its result; label 0 is the first run.
				if (label != 0) {
					if (label != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					com.moloco.sdk.internal.publisher.r0_2.N(result)
				} else {
					com.moloco.sdk.internal.publisher.r0_2.N(result)
					val floatAnimatable = animation.p
					val target = 1.0f
					// The label is set before the call so that a resume lands in the label 1 path;
					// if e returns without suspending, the method goes straight on to return Unit.
					this.b = 1
					if (floatAnimatable.e(target, this) === suspended) {
						return suspended
					}
				}
				return Unit
			}
			1 -> {
				val suspended = COROUTINE_SUSPENDED
				val label = this.b
				if (label != 0) {
					if (label != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					com.moloco.sdk.internal.publisher.r0_2.N(result)
				} else {
					com.moloco.sdk.internal.publisher.r0_2.N(result)
					val offsetAnimatable = animation.o
					val zeroOffset = h5.o_2(0L)
					this.b = 1
					if (offsetAnimatable.e(zeroOffset, this) === suspended) {
						return suspended
					}
				}
				// Reached both on an immediate return and after a resume, so g(0L) and f(false)
				// follow every completed call that moves o to the zero offset.
				animation.g(0L)
				animation.f(false)
				return Unit
			}
			2 -> {
				val suspended = COROUTINE_SUSPENDED
				val label = this.b
				if (label != 0) {
					if (label != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					com.moloco.sdk.internal.publisher.r0_2.N(result)
				} else {
					com.moloco.sdk.internal.publisher.r0_2.N(result)
					val offsetAnimatable = animation.o
					this.b = 1
					if (offsetAnimatable.f(this) === suspended) {
						return suspended
					}
				}
				return Unit
			}
			// Kinds 3 and 4 run the same body, calling f on p.
			3 -> {
				val suspended = COROUTINE_SUSPENDED
				val label = this.b
				if (label != 0) {
					if (label != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					com.moloco.sdk.internal.publisher.r0_2.N(result)
				} else {
					com.moloco.sdk.internal.publisher.r0_2.N(result)
					val floatAnimatable = animation.p
					this.b = 1
					if (floatAnimatable.f(this) === suspended) {
						return suspended
					}
				}
				return Unit
			}
			else -> {
				val suspended = COROUTINE_SUSPENDED
				val label = this.b
				if (label != 0) {
					if (label != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					com.moloco.sdk.internal.publisher.r0_2.N(result)
				} else {
					com.moloco.sdk.internal.publisher.r0_2.N(result)
					val floatAnimatable = animation.p
					this.b = 1
					if (floatAnimatable.f(this) === suspended) {
						return suspended
					}
				}
				return Unit
			}
		}
	}
}
