package notification

/**
 * What a NotificationTextView shows: [text] for [duration] ms (0 keeps it up until hidden), or,
 * when [visible] is false, that it fades out.
 */
class NotificationState(
    @JvmField val visible: Boolean,
    @JvmField val duration: Long,
    @JvmField val text: String?
)
