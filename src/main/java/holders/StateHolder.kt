package holders

/** A posted step's screen ([owner]) and whether its panel is being shown ([visible]), read when the animation ends. */
open class StateHolder(@JvmField val owner: Any?, @JvmField val visible: Boolean)
