// Stand-in for Google Play services internals (renamed): the availability checker, whose construction prepares the check.
package config

class ConfigLoader
