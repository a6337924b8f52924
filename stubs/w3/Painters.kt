// Stand-in for Compose UI's Painter under a shortened package (w3): the lowered code's painter types are the stand-in's Painter.
package w3

typealias a_2 = androidx.compose.ui.graphics.painter.Painter
typealias c_2 = androidx.compose.ui.graphics.painter.Painter
