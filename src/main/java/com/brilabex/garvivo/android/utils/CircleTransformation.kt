/*
 * Crops a bitmap to its centred square and paints that square, through a shader, as a circle on a
 * new ARGB bitmap; key gives "circle" as this transformation's identifier.
 */
package com.brilabex.garvivo.android.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import imageloader.Transformation

/** Cuts the largest centred circle out of an image ("?circle" avatar URLs). */
class CircleTransformation : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val size = minOf(source.width, source.height)
        // For a 300×200 source, size is 200, the x offset is (300−200)/2 = 50 and the y offset is
        // 0.
        val square = Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2, size, size)
        // ARGB_8888 has alpha, so the corners outside the circle stay transparent.
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val radius = size / 2f
        Canvas(output).drawCircle(radius, radius, radius, paint)
        return output
    }

    override fun key(): String = "circle"
}
