/*
 * Message dialog fragment that callers create through newInstance, which fills in default button
 * texts. The fragment framework then calls onCreateDialog, which shows one of two button layouts.
 * Each visible button gets a click handler built from a number and this dialog. The three static
 * helpers ignore the view and just dismiss the dialog they receive.
 */
package com.talvario.drivewell.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.LockoutClickHandler;
import com.talvario.drivewell.app.MultiViewClickHandler;
import com.talvario.drivewell.app.registrationFields.MultiTargetClickListener;

/**
 * Dialog with either a single OK button or an OK/Cancel pair. newInstance keeps its texts in the
 * arguments, so a dialog the system builds again has them; onCreateDialog reads them into fields
 * and builds the dialog on the activity.
 */
public class CustomDialog extends DialogFragment {

    private String mTitle;
    private String mContent;
    private String mButtonOkText;
    private String mButtonCancelText;
    private boolean mIsSingleButtonDialog = true;
    private Context mContext;

    public static void onDialogViewClicked(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void dismissDialogTwo(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void dismissDialogThree(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static CustomDialog newInstance(String title, String content, String buttonOkTxt,
                                           String buttonCancelTxt, boolean isSingleButtonDialog,
                                           Context context) {
        CustomDialog dialog = new CustomDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        // Null button texts become "OK" and "Cancel"; the title and content are stored as given,
        // null included.
        args.putString("buttonOkText", buttonOkTxt ==null?"OK":buttonOkTxt);
        args.putString("buttonCancelText", buttonCancelTxt ==null?"Cancel":buttonCancelTxt);
        args.putBoolean("isSingleButtonDialog", isSingleButtonDialog);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState) {
        // requireArguments throws if the fragment was created without the arguments newInstance
        // sets.
        Bundle args = requireArguments();
        mTitle = args.getString("title");
        mContent = args.getString("content");
        mButtonOkText = args.getString("buttonOkText");
        mButtonCancelText = args.getString("buttonCancelText");
        mIsSingleButtonDialog = args.getBoolean("isSingleButtonDialog");
        // Built on the activity, which a dialog built again by the system also has, not on the
        // context passed to newInstance.
        mContext = requireActivity();
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dialog_custom);

        TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialog_header);
        TextView dialogMessage = (TextView) dialog.findViewById(R.id.dialog_message);
        Button buttonSingle = (Button) dialog.findViewById(R.id.button_ok);
        Button buttonDouble = (Button) dialog.findViewById(R.id.button_ok2);
        Button buttonCancelSecond = (Button) dialog.findViewById(R.id.button_cancel);

        dialogTitle.setText(mTitle);
        dialogMessage.setText(mContent);

        // Single mode shows only button_ok. The two-button pair is made INVISIBLE rather than
        // GONE, so it still takes up its layout space.
        if (mIsSingleButtonDialog) {
            buttonDouble.setVisibility(View.INVISIBLE);
            buttonCancelSecond.setVisibility(View.INVISIBLE);
            buttonSingle.setVisibility(Button.VISIBLE);
            buttonSingle.setText(mButtonOkText);
            buttonSingle.setOnClickListener(new MultiViewClickHandler(11, dialog));
        }
        else {
            buttonDouble.setVisibility(View.VISIBLE);
            buttonCancelSecond.setVisibility(View.VISIBLE);
            buttonSingle.setVisibility(View.INVISIBLE);
            buttonDouble.setText(mButtonOkText);
            buttonCancelSecond.setText(mButtonCancelText);
            buttonDouble.setOnClickListener(new MultiTargetClickListener(8, dialog));
            buttonCancelSecond.setOnClickListener(new LockoutClickHandler(11, dialog));
        }

        return dialog;
    }

}
