/*
 * Converts dp to whole pixels using the display density, rounded to the nearest pixel.
 */
package com.brilabex.garvivo.android.utils

import android.content.Context
import android.util.TypedValue

import kotlin.math.roundToInt

fun convertDpToPx(context: Context?, dp: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
        context?.resources?.displayMetrics).roundToInt()
