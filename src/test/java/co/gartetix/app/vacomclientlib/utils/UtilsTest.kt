/*
 * Tests Utils' image helpers under Robolectric's native graphics mode, so pixel reads and writes
 * are real.
 */
package co.gartetix.app.vacomclientlib.utils

import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UtilsTest {

    @Test
    fun requiredImageIsCenterCropTo200() {
        // 400x200: red sides of 100px around a blue 200x200 centre.
        val source = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)
        source.eraseColor(Color.RED)
        for (x in 100 until 300) for (y in 0 until 200) source.setPixel(x, y, Color.BLUE)

        val image = Utils.getRequiredImage(source)
        assertEquals(200, image.width)
        assertEquals(200, image.height)
        // A centre crop keeps source x 100 to 299, which is all blue, so x 2, 100 and 197 must be
        // blue. A left-aligned crop or a squash to 200 wide would put red at x 2.
        for (x in listOf(2, 100, 197)) assertEquals(Color.BLUE, image.getPixel(x, 100))
    }

    @Test
    fun bitmapSurvivesBase64Text() {
        val source = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888)
        source.setPixel(0, 0, Color.RED)
        source.setPixel(2, 1, Color.GREEN)
        val back = Utils.stringToBitMap(Utils.bitMapToString(source))!!
        assertTrue(source.sameAs(back))
    }

    @Test
    fun textThatIsNoImageGivesNull() {
        // A string made only of Base64 characters and one with characters outside Base64 must both
        // give null rather than throw.
        assertNull(Utils.stringToBitMap("bm90IGFuIGltYWdl"))
        assertNull(Utils.stringToBitMap("%%% not base64 %%%"))
    }
}
