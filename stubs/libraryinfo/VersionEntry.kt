// Stand-in for Firebase's LibraryVersion under the second renamed name its callers use (see bindings.ComponentBinding).
package libraryinfo

typealias VersionEntry = bindings.ComponentBinding
