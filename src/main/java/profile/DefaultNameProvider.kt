package profile

/** The default account name (names.DefaultNameProvider). */
typealias DefaultNameProvider = names.DefaultNameProvider
typealias ProfileNames = names.DefaultNameProvider
