package photo

/** The photo options dialog's listener; [owner] is the screen whose picker the options open. */
class PhotoOptionsListener(@JvmField val owner: Any)
