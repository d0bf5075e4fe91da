/*
 * A DialogFragment that shows a title, a message and a single acknowledge button, configured
 * entirely through the arguments bundle that newInstance builds. Callers subscribe to onClick()
 * for button presses and to onDismiss() for every dismissal, and both emit true. When
 * USE_STANDARD_BUTTON is set, the layout's own but_acknowledge button is shown and wired through
 * ActionClickListener. Otherwise, AlertDialog supplies a positive button. A click dismisses the
 * dialog, so subscribers to both streams hear about it.
 */
package com.talvario.drivewell.app

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import io.reactivex.Observable
import com.talvario.drivewell.R
import io.reactivex.subjects.PublishSubject

class AcknowledgementDialog : DialogFragment() {

    /**
     * A PublishSubject delivers only events emitted after subscription. The subjects belong to
     * this instance, so a fragment the system recreates starts with new, unsubscribed subjects.
     */
    private val clickSubject = PublishSubject.create<Boolean>()

    private val dismissSubject = PublishSubject.create<Boolean>()

    fun onClick(): Observable<Boolean> {
        return clickSubject
    }

    fun onDismiss(): Observable<Boolean> {
        return dismissSubject
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs for every dismissal, including one triggered by a button, so a click is
        // followed by a dismiss event as well.
        dismissSubject.onNext(true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(requireContext())
        // a missing or null layout id falls back to the default layout
        val layoutId = arguments?.getInt(LAYOUT_ID)?.takeIf { it != 0 } ?: R.layout.dialog_welcome_in_app
        val view = inflater.inflate(layoutId, null)
        val title = view.findViewById<TextView>(R.id.txt_header)
        title.text = arguments?.getString(TITLE)
        val message = view.findViewById<TextView>(R.id.txt_message)
        message.text = arguments?.getString(MESSAGE)
        // newInstance always stores a non-null title, so the OK fallback applies only when the
        // arguments were built some other way.
        val buttonTitle = arguments?.getString(OK_BUTTON_TITLE) ?: getString(android.R.string.ok)
        val useStandardButton: Boolean = arguments?.getBoolean(USE_STANDARD_BUTTON, false) ?: false

        return if (useStandardButton) {
            // No setPositiveButton is added on this path, so the layout's button is the only
            // action shown.
            val acknowledgementDialog = AlertDialog.Builder(requireContext())
                .setView(view)
                .create()
            val standardButton = view.findViewById<Button>(R.id.but_acknowledge)
            standardButton.visibility = View.VISIBLE
            standardButton.text = buttonTitle
            standardButton.setOnClickListener(com.talvario.drivewell.adapters.ActionClickListener(1, acknowledgementDialog, this))
            acknowledgementDialog
        } else {
            AlertDialog.Builder(requireContext())
                .setView(view)
                .setPositiveButton(buttonTitle) { dialog, which ->
                    dialog?.dismiss()
                    clickSubject.onNext(true)
                }.create()
        }
    }

    companion object {
        const val TAG = "AcknowledgementDialog"

        @JvmStatic
        fun onOkClicked(dialog: AlertDialog, fragment: AcknowledgementDialog, view: View?) {
            dialog.dismiss()
            fragment.clickSubject.onNext(true)
        }

        private const val LAYOUT_ID = "LAYOUT_ID_ARG"
        private const val TITLE = "HEADER_ARG"
        private const val MESSAGE = "MESSAGE_ARG"
        private const val OK_BUTTON_TITLE = "OK_BUTTON_TITLE_ARG"
        private const val USE_STANDARD_BUTTON = "USE_STANDARD_BUTTON"

        @JvmStatic
        fun newInstance(
            layoutId: Int?,
            title: String,
            message: String?,
            okButtonTitle: String,
            useStandardButton: Boolean
        ): AcknowledgementDialog = AcknowledgementDialog().apply {
            // A null layoutId is stored as null and read back by getInt as 0, which onCreateDialog
            // replaces with the default layout.
            arguments = bundleOf(
                LAYOUT_ID to layoutId,
                TITLE to title,
                MESSAGE to message,
                OK_BUTTON_TITLE to okButtonTitle,
                USE_STANDARD_BUTTON to useStandardButton
            )
        }
    }
}
