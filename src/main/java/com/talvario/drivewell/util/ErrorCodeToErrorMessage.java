/*
 * Turns a server error response into user-facing text by using its error code as an index into a
 * string-array resource. The text is shown either in an inline error block with title and message
 * views or in an AlertDialog. convertErrorCodeToErrorMessage does the shared lookup: conflicting
 * fields can first swap the code for a more specific one, and when no entry matches, each caller
 * falls back to a generic server-error string. The instance methods read httpCode and errorResult
 * from T, while the static dialog variant takes any Throwable.
 */
package com.talvario.drivewell.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvario.drivewell.app.accountdeletion.DialogClickListener;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.AppServerErrorCode;
import com.talvario.sdk.types.AppServerResponse;
import com.talvario.sdk.types.AppServerResponseException;

/**
 * T supplies httpCode and errorResult; an httpCode of -1 skips the lookup and shows the generic
 * message.
 */
public class ErrorCodeToErrorMessage<T extends AppServerResponse> {

    public final String TAG;

    public ErrorCodeToErrorMessage(String TAG) {
        this.TAG = TAG;
    }

    /**
     * Returns null when errorResult or the array is null, or when the final index is outside 1 to
     * length-1, so entry 0 is never used. Later conflict fields override earlier ones: ["email",
     * "username"] ends with the UNIQUENESS_FAILURE key. The policy-pair and opaque_user_id checks
     * run after the loop and override it.
     */
    private static Spanned convertErrorCodeToErrorMessage(String TAG, AppServerResponseException errorResult, String[] errorMessageArray) {
        if (errorResult != null) {
            int errorReq = errorResult.errorCode.getKey();
            CLog.v(TAG, "errorResult=" + errorResult);

            // conflicting fields map to a more specific error code
            if ((errorReq == 1 || errorReq == 7)
                    && errorResult.errorInfo != null
                    && errorResult.errorInfo.conflictFields != null) {
                for (String conflictField : errorResult.errorInfo.conflictFields) {
                    CLog.v(TAG, "conflictField=" + conflictField);
                    if ("username".equals(conflictField)) {
                        errorReq = AppServerErrorCode.UNIQUENESS_FAILURE.getKey();
                    }
                    if ("email".equals(conflictField)) {
                        errorReq = AppServerErrorCode.ALREADY_REGISTERED.getKey();
                    }
                    if ("mobile".equals(conflictField)) {
                        errorReq = 31;
                    }
                }
                if (errorResult.errorInfo.conflictFields.contains("policy_number") && errorResult.errorInfo.conflictFields.contains("policy_index")) {
                    errorReq = AppServerErrorCode.POLICY_NOT_UNIQUE.getKey();
                }
                if (errorResult.errorInfo.conflictFields.contains("opaque_user_id")) {
                    errorReq = AppServerErrorCode.ALREADY_ACTIVATED.getKey();
                }
            }
            // without error info, fall back to the last message of the array
            else if (errorReq == 7 && errorResult.errorInfo == null) {
                // For example, an array of 40 entries yields index 39.
                errorReq = errorMessageArray.length - 1;
            }

            if (errorMessageArray != null && (errorReq > 0) && errorReq < errorMessageArray.length) {
                String errorTxt = errorMessageArray[errorReq];
                // Entries are parsed as HTML, so their markup shows as styled text.
                return Html.fromHtml(errorTxt);
            }
        }
        return null;
    }

    /**
     * The dialog can be dismissed with back or an outside tap as well as the positive button.
     */
    private static AlertDialog createErrorDialog(Context context, Spanned msg, int positiveButtonRes, int titleRes) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titleRes);
        builder.setMessage(msg);
        builder.setCancelable(true);
        builder.setPositiveButton(context.getString(positiveButtonRes), new DialogClickListener(1));
        return builder.create();
    }

    private static void cancelDialogOnClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }


    /**
     * Public entry for the private click handler; it cancels the dialog and ignores id.
     */
    public static void cancelDialog(DialogInterface dialog, int id) {
        cancelDialogOnClick(dialog, id);
    }



    /**
     * The message and the title are looked up separately, with the same code, in two arrays. A
     * message can be found while the title is null, which leaves the title view empty yet visible.
     */
    public void showError(final Context context, T errorReq, final ViewGroup errorViewContainer, final TextView errorTitleTV, final TextView errorMessageTV,
                          int errorCodeToMsgMapResId, int serverErrorMsgResoure, int errorCodeToTitleMapResId) {

        CLog.v(TAG, "ErrorReq " + errorReq);

        // errorReq must not be null; a -1 httpCode shows only the generic message, with the title
        // hidden.
        if (errorReq.httpCode == -1) {
            errorMessageTV.setText(context.getString(serverErrorMsgResoure));
            errorViewContainer.setVisibility(View.VISIBLE);
            errorTitleTV.setVisibility(View.GONE);
            errorMessageTV.setVisibility(View.VISIBLE);
            return;
        }

        Spanned message = convertErrorCodeToErrorMessage(TAG, errorReq.errorResult, context.getResources().getStringArray(errorCodeToMsgMapResId));
        Spanned title = convertErrorCodeToErrorMessage(TAG, errorReq.errorResult, context.getResources().getStringArray(errorCodeToTitleMapResId));

        if (message == null) {
            errorMessageTV.setText(context.getString(serverErrorMsgResoure));
            errorViewContainer.setVisibility(View.VISIBLE);
            errorTitleTV.setVisibility(View.GONE);
            errorMessageTV.setVisibility(View.VISIBLE);
        } else {
            errorMessageTV.setText(message);
            errorViewContainer.setVisibility(View.VISIBLE);
            errorMessageTV.setVisibility(View.VISIBLE);
            errorTitleTV.setVisibility(View.VISIBLE);
            errorTitleTV.setText(title);
        }
    }

    /**
     * Dialog form of showError: titleRes is a fixed title, and only the message comes from the
     * code lookup.
     */
    public void showErrorInDialog(final Context context, T errorReq,
                                  int errorCodeToMsgMapResId, int positiveButtonRes, int titleRes, int serverErrorMsgResoure) {

        CLog.v(TAG, "ErrorReq " + errorReq);

        Spanned message;

        if (errorReq.httpCode == -1) {
            message = Html.fromHtml(context.getString(serverErrorMsgResoure));
        } else {
            message = convertErrorCodeToErrorMessage(TAG, errorReq.errorResult, context.getResources().getStringArray(errorCodeToMsgMapResId));

            if (message == null) {
                message = Html.fromHtml(context.getString(serverErrorMsgResoure));
            }
        }

        AlertDialog alertDialog = createErrorDialog(context, message, positiveButtonRes, titleRes);
        alertDialog.show();
    }


    /**
     * Any throwable that is not an AppServerResponseException is logged with its class and gets
     * the generic message; a null throwable would fail at getClass().
     */
    public static void showErrorInDialog(Context context, Throwable throwable, String tag, int errorCodeToMsgMapResId, int positiveButtonRes, int titleRes, int serverErrorMsgResoure) {
        Spanned message;
        if (throwable instanceof AppServerResponseException) {
            AppServerResponseException errorResponse = (AppServerResponseException) throwable;

            CLog.v(tag, "ErrorReq " + errorResponse);

            message = convertErrorCodeToErrorMessage(tag, errorResponse, context.getResources().getStringArray(errorCodeToMsgMapResId));

            if (message == null) {
                message = Html.fromHtml(context.getString(serverErrorMsgResoure));
            }
        } else {
            CLog.i(tag, "Expected AppServerResponseException but got " + throwable.getClass());
            message = Html.fromHtml(context.getString(serverErrorMsgResoure));

        }

        AlertDialog alertDialog = createErrorDialog(context, message, positiveButtonRes, titleRes);
        alertDialog.show();

    }

}
