package avatars

import android.graphics.drawable.Drawable

/** One carousel entry of the add-photo step: its picture and its type, "PHOTO" or "AVATAR". */
class AvatarItem(@JvmField var drawable: Drawable?, @JvmField val type: String)
