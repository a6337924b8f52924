// Stand-in for ConstraintLayout for Compose under its shortened name: the layout's scope; references are handed out in call order, constraints run against the parent and are not solved.
package k5

import androidx.compose.ui.Modifier

open class p_2 {
    /** The references of this pass, made on first use. */
    @JvmField var b: Refs? = null

    /** A new pass: references are handed out from the first again. */
    fun c() { b?.index = 0 }

    fun b_2(): Refs = Refs()

    /** The next reference of this pass. */
    fun b(): j_2 = (b ?: b_2().also { b = it }).next()

    class Refs {
        private val refs = ArrayList<j_2>()
        @JvmField var index = 0
        fun next(): j_2 {
            if (index == refs.size) refs.add(j_2())
            return refs[index++]
        }
    }

    companion object {
        /** The parent every constraint block links to. */
        @JvmField val parent = j_2()

        /** Modifier.constrainAs: runs the block on the reference's constraints and keeps the modifier. */
        @JvmStatic fun a(modifier: Any?, ref: j_2, constrain: (i) -> Unit): Modifier {
            constrain(i(parent))
            return modifier as? Modifier ?: Modifier
        }
    }
}
