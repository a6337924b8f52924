package actions

/** An action a confirmation dialog runs once confirmed (DialogClickHandler type 8). */
typealias PendingAction = () -> Any?
