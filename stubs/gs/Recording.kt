// Stand-in for a screen recorder's UI states under shortened names (gs): whether a recording was made (m_2.b) and a label (e_2.a).
package gs

class m_2(@JvmField val b: Boolean)

class e_2(@JvmField val a: String)
