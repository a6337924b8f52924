// Stand-in for Compose UI's LayoutDirection (renamed).
package layout

enum class LayoutDirection { Ltr, Rtl }
