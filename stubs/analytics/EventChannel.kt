// Stand-in for an analytics SDK's event channel (renamed): the channel an event queue belongs to; the queue only keeps it.
package analytics

class EventChannel
