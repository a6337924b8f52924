package callbacks

/** What a dialog's positive button runs (DialogClickHandler's default type). */
typealias DialogCallback = () -> Any?
