// Stand-in for Jetpack Compose runtime's composition stack-trace frame (renamed): a group's source location and key.
package sourceinfo

class SourceFrame(@JvmField val location: String?, @JvmField val key: Int?)
