package app.names

/** The default account name (names.DefaultNameProvider). */
typealias DefaultNames = names.DefaultNameProvider
