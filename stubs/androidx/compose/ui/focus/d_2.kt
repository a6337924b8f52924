// Stand-in for Compose UI's FocusRequester (minified, focus.d_2): b asks for focus, counted in requests.
package androidx.compose.ui.focus

class d_2 {
    @JvmField var requests = 0

    companion object {
        @JvmStatic
        fun b(requester: d_2) {
            requester.requests++
        }
    }
}
