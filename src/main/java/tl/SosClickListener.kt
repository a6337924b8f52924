package tl

/** The SOS quiz page's continue (0) and skip (1): realtime.RealtimeClickListener. */
typealias SosClickListener = realtime.RealtimeClickListener
