/*
 * Returns a random drawable from the photo_items_array resource. Both methods do the same thing:
 * they never pick the first or last entry, and they recycle the TypedArray after reading from it.
 */
package com.brilabex.garvivo.android.trackybyphone.invitations

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import com.brilabex.garvivo.android.R
import kotlin.random.Random

object AvatarMaker {

    // Picks a random entry, skipping the first and the last item of the array
    fun getIcon(context: Context): Drawable? {
        val icons: TypedArray = context.resources.obtainTypedArray(R.array.photo_items_array)
        // For an array of length 5, nextInt(3) gives 0 to 2, and adding 1 gives index 1 to 3. The
        // array needs at least 3 entries, because otherwise nextInt gets a bound of 0 or less and
        // throws.
        return icons.getDrawable(
            Random.nextInt(icons.length() - 2) + 1
        ).also { icons.recycle() }
    }

    fun getRandomResIdAvatar(context: Context): Drawable? {
        val icons: TypedArray = context.resources.obtainTypedArray(R.array.photo_items_array)
        return icons.getDrawable(
            Random.nextInt(icons.length() - 2) + 1
        ).also { icons.recycle() }
    }
}
