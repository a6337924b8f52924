package app.handlers

/** Kind 2 logs why the groups of a scanned join could not be stored. */
class ResultHandler(val kind: Int) : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        ac.k_2.E("ScanQrInviteActivity insertGroups error = " + (error as Throwable).message)
    }
}
