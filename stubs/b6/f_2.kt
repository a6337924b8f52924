// Stand-in for AndroidX Core's FontResourcesParserCompat.FontFamilyFilesResourceEntry under a shortened name (b6.f_2):
// a font family read from resources, as the typeface implementations take it.
package b6

open class f_2
