/*
 * Checks whether a fixed add-on package is installed and, if it is not, opens a dialog host
 * activity. It can also open the add-on's store listing. checkAddonInstalled saves the context it
 * is given in a shared field before using it.
 */
package addon

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import co.gartetix.app.vacomclientlib.ui.DialogHostActivity

internal object AddonInstaller {
    private const val addonPackageName = "co.gartetix.app.vacomaddon"
    private const val installRequestCode = 300
    /**
     * Replaced on every checkAddonInstalled call and read only inside that call.
     */
    private lateinit var context : Context

    internal fun checkAddonInstalled(context: Context): Boolean {
        this.context = context
        val addonInstalled = try {
            context.packageManager.getPackageInfo(
                addonPackageName,
                PackageManager.GET_ACTIVITIES
            )
            true
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package, or any other failure during the lookup, counts as not installed.
            false
        } catch (e: Exception) {
            false
        }
        if (!addonInstalled) {
            // The dialog is started but the method still returns false.
            this.context.startActivity(DialogHostActivity.newIntent(this.context))
        }
        return addonInstalled
    }

    internal fun openMarketPage(activity: Activity) {
        try {
            // The market scheme is tried first with request code 300, so the outcome can return to
            // the activity.
            activity.startActivityForResult(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse("market://details?id=$addonPackageName")
                ),
                installRequestCode
            )
        } catch (anfe: ActivityNotFoundException) {
            // If nothing handles market links, the web listing opens instead with a plain start
            // and no result.
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$addonPackageName")
                )
            )
        }
    }

}
