package naming

/** The default account name (names.DefaultNameProvider). */
typealias DefaultNames = names.DefaultNameProvider
typealias DefaultNameProvider = names.DefaultNameProvider
