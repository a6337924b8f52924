package imaging

/** The image loader (the Picasso stand-in zo.z_2). */
typealias ImageLoader = zo.z_2
