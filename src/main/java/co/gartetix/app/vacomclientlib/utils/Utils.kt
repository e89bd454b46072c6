package co.gartetix.app.vacomclientlib.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.RectF
import android.util.Base64
import java.io.ByteArrayOutputStream

object Utils {
    /**
     * Always yields a 200x200 bitmap, center-cropped so the source fully covers it.
     */
    fun getRequiredImage(sourceBitmap: Bitmap): Bitmap {
        return scaleCenterCrop(sourceBitmap, 200, 200)
    }

    /**
     * Note the parameter order: height comes before width.
     */
    internal fun scaleCenterCrop(source: Bitmap, newHeight: Int, newWidth: Int): Bitmap {
        val sourceWidth = source.width
        val sourceHeight = source.height
        // Compute the scaling factors to fit the new height and width, respectively.
        // To cover the final image, the final scaling will be the bigger
        // of these two.
        val xScale = newWidth.toFloat() / sourceWidth.toFloat()
        val yScale = newHeight.toFloat() / sourceHeight.toFloat()
        // Example: 400x200 into 200x200 gives xScale 0.5 and yScale 1.0, so scale 1.0, left -100,
        // and 100px is cropped from each side.
        val scale = Math.max(xScale, yScale)
        // Now get the size of the source bitmap when scaled
        val scaledWidth = scale * sourceWidth.toFloat()
        val scaledHeight = scale * sourceHeight.toFloat()

        // Let's find out the upper left coordinates if the scaled bitmap
        // should be centered in the new size give by the parameters
        val left = (newWidth.toFloat() - scaledWidth) / 2f
        val top = (newHeight.toFloat() - scaledHeight) / 2f
        // The target rectangle for the new, scaled version of the source bitmap will now
        // be
        val targetRect = RectF(left, top, left + scaledWidth, top + scaledHeight)
        // Finally, we create a new bitmap of the specified size and draw our new,
        // scaled bitmap onto it.
        val dest = Bitmap.createBitmap(newWidth, newHeight, source.config)
        val canvas = Canvas(dest)
        canvas.drawBitmap(source, null, targetRect, null)

        return dest
    }

    fun bitMapToString(bitmap: Bitmap): String? {
        val outputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        val byteArray = outputStream.toByteArray()
        // DEFAULT inserts line breaks; stringToBitMap decodes with the same flag.
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    fun stringToBitMap(encodedString: String?): Bitmap? {
        // Bad Base64 lands in the catch; bytes BitmapFactory cannot read give null without
        // throwing.
        return try {
            val decodedBytes = Base64.decode(encodedString, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        } catch (e: Exception) {
            e.message!!
            null
        }
    }
}
