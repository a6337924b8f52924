// Stand-in for Jetpack Compose foundation's text link scope under shortened names (f2): the text with its links (q2_2) and the scope its annotators restyle (k1_2).
package f2

import androidx.compose.runtime.snapshots.SnapshotStateList

/** TextLinkScope: b is the text, c the annotators that restyle it in order. */
class q2_2(@JvmField var b: s4.c_2?) {
    @JvmField val c: SnapshotStateList<Function1<k1_2, Unit>> = SnapshotStateList()
}

/** TextAnnotatorScope: the text an annotator may replace (b). */
class k1_2(@JvmField var b: s4.c_2?)
