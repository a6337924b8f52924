// Stand-in for Firebase App Check internals (renamed): thrown when no attestation provider is installed.
package app.timestamps

class MissingProviderException(message: String) : Exception(message)
