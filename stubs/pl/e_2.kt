// Stand-in for a merged lambda under a shortened name (pl.e_2): kind 7 is AndroidX Core's font style extractor, which the
// best-match search reads weight and italic through; the search reads them itself, so the object only keeps its kind.
package pl

class e_2(@JvmField val a: Int)
