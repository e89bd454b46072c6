/*
 * Shows a dialog that cannot be cancelled, with a title and message read from its arguments bundle
 * and built-in text as a fallback. newInstance stores both strings under fixed keys, and
 * onViewCreated reads them back into the layout's text views. The single positive button passes
 * the host activity to AddonInstaller.openMarketPage, then dismisses the dialog and finishes that
 * activity.
 */
package addon.dialog

import addon.AddonInstaller
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import co.gartetix.app.vacomclientlib.R

class InstallAddonDialog : DialogFragment() {

    companion object {
        val TAG: String = InstallAddonDialog::class.java.simpleName
        /**
         * The order matters here: requireActivity throws once the fragment is detached, so the
         * activity is used before it is finished. The view parameter is not read.
         */
        private fun onPositiveClick(dialog: InstallAddonDialog, view: View) {
            AddonInstaller.openMarketPage(dialog.requireActivity())
            dialog.dismiss()
            dialog.requireActivity().finish()
        }

        fun newInstance(title: String, subTitle: String): InstallAddonDialog {
            val b = Bundle()
            b.putString("KEY_TITLE", title)
            b.putString("KEY_SUBTITLE", subTitle)
            val dialog = InstallAddonDialog()
            // Passing the strings as arguments, not fields, lets them survive when the fragment
            // manager recreates the dialog.
            dialog.arguments = b
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_simple_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the keys are missing, for example when the dialog was built without newInstance, the
        // default text is shown instead.
        val title = arguments?.getString("KEY_TITLE") ?: "Install Linkup Companion"
        val subTitle = arguments?.getString("KEY_SUBTITLE") ?: "In order to make Video Call, please firstly " +
                "install the \"Linkup Companion app\" from Google Play Store."
        val titleTextView = view.findViewById<TextView>(R.id.title_text_view)
        titleTextView.text = title
        val subTitleTextView = view.findViewById<TextView>(R.id.message_text_view)
        subTitleTextView.text = subTitle
        setupPositiveButton(view)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // With this set, neither the back key nor a touch outside closes the dialog, so the user
        // must press the positive button.
        isCancelable = false
        return super.onCreateDialog(savedInstanceState)

    }

    override fun onStart() {
        super.onStart()
        // Stretch the dialog to the full screen width
        val window = dialog?.window
        // The window exists by onStart; the height still follows the content.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun setupPositiveButton(view: View) {
        val positiveBtn = view.findViewById<Button>(R.id.btnPositive)
        positiveBtn.setOnClickListener {
            onPositiveClick(this, it)
        }
    }
}
