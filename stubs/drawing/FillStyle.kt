// Stand-in for Compose UI's Fill draw style (renamed).
package drawing

object FillStyle
