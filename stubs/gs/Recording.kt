// Stand-in for a screen recorder's UI states under shortened names (gs): whether a recording was made (m_2.b) and a label (e_2.a), which the log viewer also uses for a named filter (e_2.b).
package gs

class m_2(@JvmField val b: Boolean)

class e_2(@JvmField val a: String) {
    /** The log filter this entry stands for, when it is a filter preset of the log viewer. */
    @JvmField var b: d_2? = null
}
