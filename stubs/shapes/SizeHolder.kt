// Stand-in for a renamed Compose size value: one fixed size.
package shapes

class SizeHolder(@JvmField val size: Float)
