package common

/** The history list's row taps (mode 0 of the shared list listener). */
typealias HistoryItemClickListener = app.listeners.ItemClickListener2
