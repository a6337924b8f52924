// Stand-in for Jetpack Compose UI geometry (renamed): an Offset, its x and y floats packed in one Long.
package geometry

@JvmInline
value class RegionValue(val packedValue: Long)
