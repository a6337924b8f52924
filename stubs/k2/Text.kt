// Stand-in for Jetpack Compose text internals under another build's shortened package (k2): the text (g_2) and its wording (c_2) are the stand-in's StringHolder and StringChoice.
package k2

typealias g_2 = text.StringHolder
typealias c_2 = text.StringChoice
