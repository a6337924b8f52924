// Stand-in for Compose foundation's Interaction (androidx.compose.foundation.interaction) under the renamed package
// the app's callback adapter casts to; Cancel is the interaction emitted when a press ends without a release.
package interactions

interface Interaction {
    class Cancel(val press: Interaction) : Interaction
}
