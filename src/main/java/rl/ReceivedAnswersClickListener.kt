package rl

/** The received-answers quiz page's continue (0) and skip (1): realtime.RealtimeClickListener. */
typealias ReceivedAnswersClickListener = realtime.RealtimeClickListener
