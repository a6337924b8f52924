// Stand-in for a renamed CameraX holder: the pending completer-and-value pair.
package pending

class PendingValueHolder {
    @JvmField var pending: Any? = null
}
