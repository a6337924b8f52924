// Stand-in for Firebase Realtime Database internals (renamed): the app's value listener object, TaggedDelegate kind 5.
package database

typealias LocationListener = app.dispatch.TaggedDelegate
