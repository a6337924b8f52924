// Stand-in for Amplitude's identity store (renamed): the per-instance holder the registry keeps; nothing reads it yet.
package analytics

class InstanceStore
