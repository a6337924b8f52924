// Stand-in for a minified observer (x4): ties an owner to its registry.
package x4

class p0_2(@JvmField val owner: Any?, @JvmField val registry: Any?)
