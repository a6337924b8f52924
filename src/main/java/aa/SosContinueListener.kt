package aa

/** The skip of the quantity (20), reason (21) and update-frequency (29) quiz pages: realtime.RealtimeClickListener. */
typealias SosContinueListener = realtime.RealtimeClickListener
