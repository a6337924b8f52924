// Stand-in for Firebase Realtime Database internals (renamed): the query spec under its other name.
package query

typealias Query = events.Query
