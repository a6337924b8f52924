package app.logging

/** logging.Log2 under the name this package's callers use. */
typealias Log2 = logging.Log2
