// Stand-in for CameraX Camera2 info/control (shortened names k0.c_2, k0.d_2): the torch is a stored state; the flash unit comes from the device's features.
package k0

/** Camera control: [g] turns the torch on or off; [o] gives its state. */
class c_2 {
    /** The torch state: 1 on, 0 off. */
    class State {
        @JvmField
        var value: Int = 0

        fun d(): Any? = value
    }

    private val torch = State()

    fun g(enabled: Boolean) {
        torch.value = if (enabled) 1 else 0
    }

    fun o(): State = torch
}

/** Camera info: [b] is the camera's control. */
class d_2(@JvmField val b: c_2, private val flashUnit: Boolean) {
    fun hasFlashUnit() = flashUnit
}
