// Stand-in for AndroidX Room's AutoCloser (minified s8.a_2): the InvalidationTracker holds one only when a database
// is built with auto-close, which no database here is.
package s8

class a_2
