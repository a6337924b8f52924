package app.dispatch5

import com.brilabex.garvivo.android.data.model.MemberGroup
import io.reactivex.CompletableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import app.navigation.LambdaDispatcher as RxLambda

/** Forwards each implemented callback to [target]; [kind] selects which behaviour applies. */
class DelegatingAdapter(private val target: Any, kind: Int) : Function<Any, Any>, Consumer<Any>, Predicate<Any> {
    /**
     * Fixed at construction. Each method uses kind only where its own branches need it.
     */
    private val kind = kind

    /**
     * Kinds 0, 1, 3, 5 and 13 return a CompletableSource from the target, and kind 4 returns a
     * MemberGroup. Any other kind returns the target itself.
     */
    override fun apply(obj: Any): Any {
        when (kind) {
            0 -> {
                return (target as RxLambda).invoke(obj) as CompletableSource
            }
            1 -> {
                return (target as RxLambda).invoke(obj) as CompletableSource
            }
            3 -> {
                return (target as RxLambda).invoke(obj) as CompletableSource
            }
            4 -> {
                return (target as DispatchFunction).invoke(obj) as MemberGroup
            }
            5 -> {
                return (target as RxLambda).invoke(obj) as CompletableSource
            }
            13 -> {
                val fun22 = target as RxLambda
                return fun22.invoke(obj) as CompletableSource
            }
            else -> {}
        }
        return target
    }

    override fun test(obj: Any): Boolean {
        return when (kind) {
            8 -> {
                (target as RxLambda).invoke(obj) as Boolean
            }
            else -> {
                (target as RxLambda).invoke(obj) as Boolean
            }
        }
    }

    /**
     * Kinds 6 and 9 invoke an RxLambda. Every other kind, including 7 and 15, invokes a
     * DispatchFunction.
     */
    override fun accept(obj: Any) {
        // Kind 4 with a dialog: the dialog's request was answered (ask-precise-location), so it closes.
        if (kind == 4 && target is androidx.fragment.app.DialogFragment) {
            target.dismiss()
            return
        }
        when (kind) {
            6, 9 -> {
                (target as RxLambda).invoke(obj)
                return
            }
            7, 15 -> {
                (target as DispatchFunction).invoke(obj)
                return
            }
            else -> {}
        }
        (target as DispatchFunction).invoke(obj)
    }
}
