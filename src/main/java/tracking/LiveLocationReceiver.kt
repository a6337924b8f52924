// The live-location value listener under the name ValueEventRegistration casts it to: TaggedDelegate kind 5, whose source is the LiveLocationListener.
package tracking

typealias LiveLocationReceiver = app.dispatch.TaggedDelegate
