// The object live locations are published on, under the name ValueEventRegistration casts the listener's source to.
package provider

typealias LiveLocationProvider = location.tracking.LiveLocationListener
