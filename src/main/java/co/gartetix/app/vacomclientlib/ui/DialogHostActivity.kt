/*
 * The activity exists to give InstallAddonDialog a FragmentManager: callers start it through
 * newIntent, and onCreate shows the dialog under InstallAddonDialog.TAG.
 */
package co.gartetix.app.vacomclientlib.ui

import addon.dialog.InstallAddonDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Hosts InstallAddonDialog when the add-on is missing; the dialog's button finishes it.
 */
class DialogHostActivity : FragmentActivity() {

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, DialogHostActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On re-creation the fragment manager restores the dialog itself, so showing it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            // Without arguments the dialog shows its default title and message.
            InstallAddonDialog().show(supportFragmentManager, InstallAddonDialog.TAG)
        }
    }
}
