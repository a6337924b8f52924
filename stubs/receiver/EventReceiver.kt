// Stand-in for an analytics SDK's event receiver (renamed package receiver): the listener an event queue may hold.
package receiver

interface EventReceiver
