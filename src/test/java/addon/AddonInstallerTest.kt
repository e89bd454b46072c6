/*
 * Drives AddonInstaller and InstallAddonDialog through Robolectric. A missing add-on must start
 * DialogHostActivity, whose dialog button opens the store and finishes the host. The dialog must
 * also take a caller's title and message, and openMarketPage must fall back to the web address. No
 * package is registered here, so the add-on counts as missing.
 */
package addon

import addon.dialog.InstallAddonDialog
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.Button
import android.widget.TextView
import co.gartetix.app.vacomclientlib.R
import co.gartetix.app.vacomclientlib.ui.DialogHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddonInstallerTest {
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun missingAddonShowsInstallDialogThatOpensTheMarket() {
        // The false result comes with a started DialogHostActivity, which the shadow records
        // instead of running it.
        assertFalse(AddonInstaller.checkAddonInstalled(host))
        val started = shadowOf(host).nextStartedActivity
        assertEquals(DialogHostActivity::class.java.name, started.component?.className)

        // Building the activity from the recorded intent runs its onCreate, which adds the dialog
        // under its TAG.
        val dialogHost = Robolectric.buildActivity(DialogHostActivity::class.java, started).setup().get()
        val dialog = dialogHost.supportFragmentManager.findFragmentByTag(InstallAddonDialog.TAG) as InstallAddonDialog
        val view = dialog.requireView()
        assertEquals("Install Linkup Companion", view.findViewById<TextView>(R.id.title_text_view).text)
        assertTrue(view.findViewById<TextView>(R.id.message_text_view).text.isNotEmpty())
        // A non-cancelable dialog can't be dismissed by back or an outside tap.
        assertFalse(dialog.isCancelable)

        view.findViewById<Button>(R.id.btnPositive).performClick()
        val market = shadowOf(dialogHost).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals(Uri.parse("market://details?id=co.gartetix.app.vacomaddon"), market.data)
        // isFinishing proves the button both started the store intent and closed the host.
        assertTrue(dialogHost.isFinishing)
    }

    @Test
    fun installDialogShowsTheCallersTitleAndMessage() {
        val activity = Robolectric.buildActivity(DialogHostActivity::class.java).setup().get()
        val dialog = InstallAddonDialog.newInstance("Get the add-on", "It makes the call.")
        activity.supportFragmentManager.beginTransaction().add(dialog, "custom").commitNow()
        val view = dialog.requireView()
        assertEquals("Get the add-on", view.findViewById<TextView>(R.id.title_text_view).text)
        assertEquals("It makes the call.", view.findViewById<TextView>(R.id.message_text_view).text)
    }

    @Test
    fun marketPageFallsBackToStoreWebsite() {
        val web = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=co.gartetix.app.vacomaddon")
        )
        shadowOf(host.application).checkActivities(true)
        shadowOf(host.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        AddonInstaller.openMarketPage(host)
        assertEquals(web.data, shadowOf(host).nextStartedActivity.data)
    }
}
