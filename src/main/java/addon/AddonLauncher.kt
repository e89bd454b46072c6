/*
 * Builds a versioned deep-link URI that carries a data string and an action name, then opens it
 * with a view intent from a shared context. Only the four known actions produce a URI; any other
 * action does nothing. context must be assigned first, or reading the lateinit field throws.
 */
package addon

import android.content.Context
import android.content.Intent
import android.net.Uri

object AddonLauncher {
    internal val apiVersion = "v1"
    internal val authAction = "aut"
    internal val authContactsAction = "aut_cont"
    internal val callAction = "call"
    internal val showContactsAction = "show_cont"
    /**
     * Nothing in this file assigns it.
     */
    internal lateinit var context: Context

    internal fun launchAddon(action: String, data: String) {
        val addonLaunchUrl =
            "co.gartetix.app.vacomaddon.${apiVersion}://"
        var uri: String? = null
        when {
            action == authAction -> {
                uri = addonLaunchUrl + "gartetix/vacomaddon?data=$data&action=$authAction"
            }
            action == authContactsAction -> {
                uri = addonLaunchUrl + "gartetix/vacomaddon?data=$data&action=$authContactsAction"
            }
            action == callAction -> {
                uri = addonLaunchUrl + "gartetix/vacomaddon?data=$data&action=$callAction"
            }
            action == showContactsAction -> {
                uri = addonLaunchUrl + "gartetix/vacomaddon?data=$data&action=$showContactsAction"
            }
        }
        if (uri != null) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            context.startActivity(intent)
        }
    }
}
