package login

/** A screen told that the groups of a new login have been stored. */
interface LoginDataListener {
    fun onLoginDataProcessed()
}
