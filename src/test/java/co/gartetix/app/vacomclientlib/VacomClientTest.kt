/*
 * Runs VacomClient's three calls end to end: tokens come from the TestBackend server, and each
 * launch is read back from the shadow of a plain host Activity. JUnit makes a new instance per
 * test, so each test gets a fresh host and no leftover recorded intents.
 */
package co.gartetix.app.vacomclientlib

import addon.TestBackend
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import co.gartetix.app.vacomclientlib.ui.DialogHostActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VacomClientTest {
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val clientId = TestBackend.clientId
    private val clientKey = TestBackend.clientKey

    /**
     * Without this package on the shadow package manager the add-on counts as missing, as the last
     * test shows.
     */
    private fun installAddon() = shadowOf(host.packageManager)
        .installPackage(PackageInfo().apply { packageName = "co.gartetix.app.vacomaddon" })

    private fun assertAddonLaunched(action: String) {
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The data part is the token: 32 characters of letters, digits, underscore and hyphen. For
        // example, the 24 random bytes BackendStub draws encode to 24 × 4 / 3 = 32 unpadded
        // URL-safe Base64 characters.
        val uri = Regex("co\\.gartetix\\.app\\.vacomaddon\\.v1://gartetix/vacomaddon\\?data=[\\w-]{32}&action=$action")
        assertTrue(intent.dataString, uri.matches(intent.dataString!!))
    }

    @Test
    fun authenticateLaunchesAddon() = runBlocking {
        installAddon()
        assertTrue(VacomClient.authenticate(host, "ann", "ann-info", clientId, clientKey))
        assertAddonLaunched("aut")
        assertTrue(VacomClient.authenticate(host, "ann", "ann-info", clientId, clientKey, withContacts = true))
        assertAddonLaunched("aut_cont")
    }

    @Test
    fun startCallLaunchesAddon() = runBlocking {
        installAddon()
        assertTrue(VacomClient.startCall(host, "bob", "bob-info", "ann", "ann-info", clientId, clientKey))
        assertAddonLaunched("call")
    }

    @Test
    fun showContactsLaunchesAddon() = runBlocking {
        installAddon()
        assertTrue(VacomClient.showContacts(host, "ann", "ann-info", clientId, clientKey))
        assertAddonLaunched("show_cont")
    }

    @Test
    fun missingAddonShowsInstallDialogInstead() = runBlocking {
        assertFalse(VacomClient.authenticate(host, "ann", "ann-info", clientId, clientKey))
        assertEquals(DialogHostActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
        // Nothing follows the dialog host, since the failed install check stops launchWithToken
        // before any token fetch or launch.
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
