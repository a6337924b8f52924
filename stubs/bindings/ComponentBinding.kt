// Stand-in for Firebase's LibraryVersion (renamed): a library name and its version.
package bindings

class ComponentBinding(@JvmField val libraryName: String, @JvmField val version: String)
