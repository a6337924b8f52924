package app.util

/** Three values carried together, such as a frame's bytes with its width and height. */
typealias Trio<A, B, C> = Triple<A, B, C>
