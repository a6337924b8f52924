/*
 * Runs one of several composable bodies, chosen by the integer kind, on the composer it receives.
 * Each body casts the two captured values to the types it needs. Every branch first reads the
 * changed bits, then either runs its body or calls V on the composer. Kinds 4 and 6 emit a layout
 * node themselves. Kind 7 builds a node from a property holder and feeds each of its properties
 * through setter calls, and the other kinds forward to another composable or lambda. All fields
 * are vals, so one instance can be invoked again with the same captures.
 */
package androidx.compose.foundation.lazy.layout

import android.view.View
import androidx.compose.runtime.c4_2
import androidx.compose.runtime.s3_2
import v2.c5_2
import v2.n3_2
import v2.t4_2
import androidx.compose.ui.unit.LayoutDirection

/**
 * Several composable lambdas merged into one class; [a] selects the body,
 * [b] and [c] are the captured values.
 */
class v1_2 : Function2<Any?, Any?, Any?> {
	/**
	 * Selects the branch in invoke: kinds 0 to 7 each have a body, and any other value runs the
	 * else branch, which invokes b as a Function3.
	 */
	@JvmField
	val a: Int

	/**
	 * b and c are cast per branch to the lambda, property holder, modifier value or receiver that
	 * branch uses; nothing checks them first, so a kind paired with values of the wrong type fails
	 * with ClassCastException.
	 */
	@JvmField
	val b: Any?

	@JvmField
	val c: Any?

	constructor(kind: Int, first: Any?, second: Any?) {
		a = kind
		b = first
		c = second
	}

	/**
	 * Takes its arguments in a different order than the first constructor: content goes to b and
	 * second to c, which fits the branches that cast b to g3.d_2 (kinds 0, 3, 5 and 6).
	 */
	constructor(second: Any?, content: g3.d_2?, kind: Int) {
		a = kind
		c = second
		b = content
	}

	override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
		val kind = this.a
		// Base modifier, used as is by kind 6 and as the start of the row modifier chain in kind
		// 4.
		val modifier = k3.r_2.a
		val second = this.c
		val first = b
		when (kind) {
			0 -> {
				val composer = composerArg as androidx.compose.runtime.q_2
				val changed = (changedArg as Number).toInt()
				// Every branch except 7 derives these two values: changed = 2 gives shouldCompose
				// false and forced 0, while changed = 1 or 3 gives shouldCompose true and forced
				// 1. The result of S with these two values picks between running the body and
				// calling V.
				val shouldCompose = (changed and 3) != 2
				val forced = changed and 1
				val composerImpl = composer as androidx.compose.runtime.t_2
				if (composerImpl.S(forced, shouldCompose)) {
					(first as g3.d_2).invoke(second as LazySaveableStateHolder, composerImpl, 0)
				} else {
					composerImpl.V()
				}
				return Unit
			}
			1 -> {
				val composer = composerArg as androidx.compose.runtime.q_2
				val changed = (changedArg as Number).toInt()
				val shouldCompose = (changed and 3) != 2
				val forced = changed and 1
				val composerImpl = composer as androidx.compose.runtime.t_2
				if (composerImpl.S(forced, shouldCompose)) {
					(first as androidx.compose.runtime.r1_2).a.invoke(second, composerImpl, 0)
				} else {
					composerImpl.V()
				}
				return Unit
			}
			2 -> {
				val composer = composerArg as androidx.compose.runtime.q_2
				val changed = (changedArg as Number).toInt()
				val shouldCompose = (changed and 3) != 2
				val forced = changed and 1
				val composerImpl = composer as androidx.compose.runtime.t_2
				if (composerImpl.S(forced, shouldCompose)) {
					// f is called with the menu source first; a true result, or a slot value equal
					// to the p_2.a sentinel, makes this branch build a new value, so a changed
					// source never reuses the previous one.
					val sourceChanged = composerImpl.f(first as o2.f_2)
					val menuSource = first as o2.f_2
					var remembered = composerImpl.N()
					if (sourceChanged || remembered == androidx.compose.runtime.p_2.a) {
						// The new value wraps a reference to the source's data member, and n0 is
						// handed it; on later passes with an unchanged source, the value N returns
						// is used as is.
						remembered = androidx.compose.runtime.d0_2.g(
							androidx.room.a0_2(
								0, menuSource, o2.f_2::class.java, "data",
								"data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0,
								14
							)
						)
						composerImpl.n0(remembered)
					}
					val menuState = remembered as c4_2
					// The holder's current value is read and cast to k2.c_2 on every pass, then
					// passed on with the g_2 value from c.
					m2.m_2.a(second as k2.g_2, menuState.value as k2.c_2, composerImpl, 0)
				} else {
					composerImpl.V()
				}
				return Unit
			}
			3 -> {
				val composer = composerArg as androidx.compose.runtime.q_2
				val changed = (changedArg as Number).toInt()
				val shouldCompose = (changed and 3) != 2
				val forced = changed and 1
				val composerImpl = composer as androidx.compose.runtime.t_2
				if (composerImpl.S(forced, shouldCompose)) {
					t2.l0.a(
						(second as t2.m0_2).i_2,
						g3.e_2.e(905505767, composerImpl, b2.l0(first as g3.d_2, 1)),
						composerImpl,
						48
					)
				} else {
					composerImpl.V()
				}
				return Unit
			}
			4 -> {
				val composer = composerArg as androidx.compose.runtime.q_2
				val changed = (changedArg as Number).toInt()
				val shouldCompose = (changed and 3) != 2
				val forced = changed and 1
				val composerImpl = composer as androidx.compose.runtime.t_2
				if (composerImpl.S(forced, shouldCompose)) {
					// Row modifier: the base is chained through c_2.a with the two y_2 values,
					// then through l with the b2.r1_2 value captured in b.
					val rowModifier = androidx.compose.foundation.layout.a_2.l(
						androidx.compose.foundation.layout.c_2.a(modifier, v2.y_2.c, v2.y_2.d),
						first as b2.r1_2
					)
					val arrangement = b2.j_2.e
					val alignment = k3.d_2.l
					val content = second as Function3
					val measurePolicy = b2.w1_2.a(arrangement, alignment, composerImpl, 54)
					val compositeKeyHash = androidx.compose.runtime.d0_2.h(composerImpl)
					val localMap = composerImpl.l()
					val materialized = vp.h_2.K(composerImpl, rowModifier)
					val nodeFactory = k4.k_2.b
					// Node emission, shared with kind 6: d0_2.k runs only when the composer's a is
					// null; g0 follows, and the S property then chooses between k with the factory
					// and q0.
					if (composerImpl.a == null) {
						androidx.compose.runtime.d0_2.k()
					}
					composerImpl.g0()
					if (composerImpl.S) {
						composerImpl.k(nodeFactory)
					} else {
						composerImpl.q0()
					}
					// Setters run in a fixed order: measure policy, local map, key hash,
					// materialized modifier. The hash setter is skipped only when S is false and N
					// already returns the same hash.
					androidx.compose.runtime.d0_2.s(composerImpl, measurePolicy, k4.k_2.g)
					androidx.compose.runtime.d0_2.s(composerImpl, localMap, k4.k_2.f)
					val setCompositeKeyHash = k4.k_2.j
					if (composerImpl.S || composerImpl.N() != compositeKeyHash) {
						ls.i.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
					}
					androidx.compose.runtime.d0_2.s(composerImpl, materialized, k4.k_2.d)
					// Content is invoked after every setter and before r(true), so all calls it
					// makes fall between g0 and r.
					content.invoke(b2.z1_2.a, composerImpl, 6)
					composerImpl.r(true)
				} else {
					composerImpl.V()
				}
				return Unit
			}
			5 -> {
				val composer = composerArg as androidx.compose.runtime.q_2
				val changed = (changedArg as Number).toInt()
				val shouldCompose = (changed and 3) != 2
				val forced = changed and 1
				val composerImpl = composer as androidx.compose.runtime.t_2
				if (composerImpl.S(forced, shouldCompose)) {
					t4_2.a((second as c5_2).j, first as g3.d_2, composerImpl, 0)
				} else {
					composerImpl.V()
				}
				return Unit
			}
			6 -> {
				val composer = composerArg as androidx.compose.runtime.q_2
				val changed = (changedArg as Number).toInt()
				val shouldCompose = (changed and 3) != 2
				val forced = changed and 1
				val composerImpl = composer as androidx.compose.runtime.t_2
				if (composerImpl.S(forced, shouldCompose)) {
					val content = first as g3.d_2
					val scope = second as n3_2
					// Unlike kind 4, the measure policy comes from o_2.d with false and no
					// composer, and the base modifier is materialized without any chain.
					val measurePolicy = b2.o_2.d(k3.d_2.b, false)
					val compositeKeyHash = androidx.compose.runtime.d0_2.h(composerImpl)
					val localMap = composerImpl.l()
					val materialized = vp.h_2.K(composerImpl, modifier)
					val nodeFactory = k4.k_2.b
					if (composerImpl.a == null) {
						androidx.compose.runtime.d0_2.k()
					}
					composerImpl.g0()
					if (composerImpl.S) {
						composerImpl.k(nodeFactory)
					} else {
						composerImpl.q0()
					}
					androidx.compose.runtime.d0_2.s(composerImpl, measurePolicy, k4.k_2.g)
					androidx.compose.runtime.d0_2.s(composerImpl, localMap, k4.k_2.f)
					val setCompositeKeyHash = k4.k_2.j
					if (composerImpl.S || composerImpl.N() != compositeKeyHash) {
						ls.i.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
					}
					androidx.compose.runtime.d0_2.s(composerImpl, materialized, k4.k_2.d)
					// The captured n3_2 value is the receiver handed to content.
					content.invoke(scope, composerImpl, 6)
					composerImpl.r(true)
				} else {
					composerImpl.V()
				}
				return Unit
			}
			7 -> {
				val composer = composerArg as androidx.compose.runtime.q_2
				val changed = (changedArg as Number).toInt()
				val properties = first as vm.a2_2
				val cameraState = properties.c
				// Unlike the other branches, this one masks changed with 0xb and asks B rather
				// than S: with changed = 2 and B true, V runs and nothing else in the branch
				// executes.
				if ((changed and 0xb) == 2 && (composer as androidx.compose.runtime.t_2).B()) {
					(composer as androidx.compose.runtime.t_2).V()
				} else {
					val composerImpl = composer as androidx.compose.runtime.t_2
					composerImpl.d0(-2039993954)
					val applier = composerImpl.a
					val mapApplier = applier as vm.v_2
					val map = mapApplier.d
					val mapView: View = mapApplier.e
					// Only a true value writes 4, the Android constant that hides the view and its
					// descendants from accessibility; a false value leaves the view's current
					// setting untouched.
					if ((properties.a as s3_2).value as Boolean) {
						mapView.importantForAccessibility = 4
					}
					val density = composerImpl.j(l4.q1_2.h) as h5.d_2
					val layoutDirection = composerImpl.j(l4.q1_2.n) as LayoutDirection
					// The factory captures properties, map, density and layout direction, so the
					// two composer lookups just above must come before it is built.
					val nodeFactory = vm.y0_2(properties, map, density, layoutDirection)
					composerImpl.d0(1886828752)
					if (applier !is vm.v_2) {
						androidx.compose.runtime.d0_2.k()
					}
					composerImpl.a0()
					if (composerImpl.S) {
						composerImpl.k(vm.z1_2(nodeFactory))
					} else {
						composerImpl.q0()
					}
					// The v calls pass density, direction, the string value and the camera state.
					// The s calls pass each field of a() and b(), each with a setter built from
					// the same map read from the applier.
					androidx.compose.runtime.d0_2.v(composerImpl, density, vm.j1_2.a)
					androidx.compose.runtime.d0_2.v(composerImpl, layoutDirection, vm.r1_2.a)
					androidx.compose.runtime.d0_2.v(composerImpl, (properties.b as s3_2).value as String?, vm.s1_2.a)
					if ((properties.e as s3_2).value != null) {
						throw ClassCastException()
					}
					androidx.compose.runtime.d0_2.s(composerImpl, null, vm.t1_2(map))
					androidx.compose.runtime.d0_2.s(composerImpl, properties.a().a, vm.u1_2(map))
					androidx.compose.runtime.d0_2.s(composerImpl, properties.a().b, vm.v1_2(map))
					androidx.compose.runtime.d0_2.s(composerImpl, properties.a().c, vm.w1_2(map))
					androidx.compose.runtime.d0_2.s(composerImpl, properties.a().d, vm.x1_2(map))
					androidx.compose.runtime.d0_2.s(composerImpl, properties.a().e, vm.y1(map))
					androidx.compose.runtime.d0_2.s(composerImpl, properties.a().f, vm.z0_2(map))
					androidx.compose.runtime.d0_2.s(composerImpl, properties.a().g, vm.a1_2(map))
					androidx.compose.runtime.d0_2.s(composerImpl, properties.a().h, vm.b1_2(map))
					androidx.compose.runtime.d0_2.s(composerImpl, properties.a().i_2, vm.c1_2(map))
					androidx.compose.runtime.d0_2.s(composerImpl, (properties.h as s3_2).value as Int?, vm.d1_2(map))
					androidx.compose.runtime.d0_2.s(composerImpl, (properties.d as s3_2).value as b2.r1_2?, vm.e1_2(map))
					androidx.compose.runtime.d0_2.s(composerImpl, properties.b().a, vm.f1_2(map))
					androidx.compose.runtime.d0_2.s(composerImpl, properties.b().b, vm.g1_2(map))
					androidx.compose.runtime.d0_2.s(composerImpl, properties.b().c, vm.h1_2(map))
					androidx.compose.runtime.d0_2.s(composerImpl, properties.b().d, vm.i1_2(map))
					androidx.compose.runtime.d0_2.s(composerImpl, properties.b().e, vm.k1_2(map))
					androidx.compose.runtime.d0_2.s(composerImpl, properties.b().f_4, vm.l1_2(map))
					androidx.compose.runtime.d0_2.s(composerImpl, properties.b().g, vm.m1_2(map))
					androidx.compose.runtime.d0_2.s(composerImpl, properties.b().h, vm.n1_2(map))
					androidx.compose.runtime.d0_2.s(composerImpl, properties.b().i, vm.o1_2(map))
					androidx.compose.runtime.d0_2.s(composerImpl, properties.b().j, vm.p1_2(map))
					androidx.compose.runtime.d0_2.v(composerImpl, (cameraState as s3_2).value as com.google.maps.android.compose.CameraPositionState?, vm.q1_2.a)
					// Three r calls, equal in count to the d0, d0 and a0 calls made above.
					composerImpl.r(true)
					composerImpl.r(false)
					composerImpl.r(false)
					com.facebook.applinks.b_2.d(0, composerImpl)
					// Runs after the node is finished: c is passed as content together with a
					// value built from the camera state, which is read again here.
					androidx.compose.runtime.d0_2.a(
						vm.h_2.a.c((cameraState as s3_2).value as com.google.maps.android.compose.CameraPositionState?),
						second as Function2<*, *, *>,
						composerImpl,
						8
					)
				}
				return Unit
			}
			else -> {
				// Kind 8 and every other value not matched above land here, casting b to Function3
				// and c to w2.w_2.
				val composer = composerArg as androidx.compose.runtime.q_2
				val changed = (changedArg as Number).toInt()
				val shouldCompose = (changed and 3) != 2
				val forced = changed and 1
				val composerImpl = composer as androidx.compose.runtime.t_2
				if (composerImpl.S(forced, shouldCompose)) {
					(first as Function3).invoke(second as w2.w_2, composerImpl, 6)
				} else {
					composerImpl.V()
				}
				return Unit
			}
		}
	}
}
