/*
 * Opens the vehicles screen from a dashboard click. When the shouldShowUnlinkedTagPopup resource
 * flag is set, an alert about tag linking appears first. Its positive button is wired through
 * DialogDismissClickListener with 0 and this listener, and its negative button only cancels the
 * dialog. Otherwise the vehicles screen opens directly. The static showVehiclesFromPrompt bridge
 * gives code outside the class access to the private method, which ignores its dialog arguments
 * and asks the fragment to show vehicles.
 */
package com.talvario.drivewell.app

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.talvario.drivewell.R

internal class ShowVehiclesClickListener(private val fragment: DashboardFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val bundle = Bundle()
        bundle.putBoolean("is_launched_from_dashboard", true)

        // A boolean resource, so the popup can differ between build configurations without code
        // changes.
        if (fragment.mActivity.getResources().getBoolean(R.bool.shouldShowUnlinkedTagPopup)) {
            AlertDialog.Builder(fragment.mActivity)
                    .setTitle(fragment.getString(R.string.dashLinkingRequiredPopupHeader))
                    .setMessage(fragment.getString(R.string.dashLinkingRequiredPopupContent))
                    .setPositiveButton(fragment.getString(R.string.dashLinkingRequiredPopupOkay), DialogDismissClickListener(0, this))
                    .setNegativeButton(fragment.getString(R.string.cancel)) { dialog, _ -> dialog.cancel() }
                    .show()
        } else {
            // No dialog exists on this path, so null and 0 are passed for the unused parameters.
            showVehiclesFromPrompt(null, 0)
        }
    }

    private fun showVehiclesFromPrompt(dialog: DialogInterface?, which: Int) {
        fragment.showVehiclesScreen()
    }

    companion object {
        @JvmStatic
        fun showVehiclesFromPrompt(listener: ShowVehiclesClickListener, dialog: DialogInterface?, which: Int) {
            listener.showVehiclesFromPrompt(dialog, which)
        }
    }
}
