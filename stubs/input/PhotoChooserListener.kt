// Stand-in for Compose UI's TextFieldValue (renamed): the annotated text and the packed selection range.
package input

class PhotoChooserListener(@JvmField val annotated: text.MapPolygonData, @JvmField val selection: Long)
