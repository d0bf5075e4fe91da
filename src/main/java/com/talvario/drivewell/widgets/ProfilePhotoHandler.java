/*
 * Drives the profile photo from a tap to an upload. photoInit binds the views and sends taps on
 * the photo and its edit button to requestPhoto. requestPhoto checks the image-read permission and
 * either opens the content picker or asks for the permission first; a grant then opens the picker
 * and a denial shows a message dialog. The picked picture is read whole, Base64-encoded into a
 * data URI and pushed through the account manager, whose answer is posted on the bus.
 * setDefaultPhoto and setProfilePhotoImage draw only after photoInit has stored the photo view.
 */
package com.talvario.drivewell.widgets;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.app.impact.CardClickRouter;
import com.talvario.drivewell.app.impact.ResponseClickRouter;
import com.talvario.sdk.CLog;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.ProfilePhotoRequest;
import com.talvario.sdk.types.ProfilePhotoResponse;
import com.talvario.sdk.types.QueuedNetworkCallback;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The profile screen's photo: shows it (or the default picture), and on a tap on the photo or its
 * edit button lets the user pick a new picture, which is uploaded as the profile photo. The
 * server's answer comes back on the bus as a ProfilePhotoResponse.
 */
public class ProfilePhotoHandler {
    private static final String TAG = "ProfilePhotoHandler";
    /**
     * This is the Bundle key under which mPermissionAsked survives recreation, through
     * onSaveInstanceState and onRestoreInstanceState.
     */
    private static final String STATE_PERMISSION_ASKED = "ProfilePhotoHandler.permissionAsked";
    /**
     * onRequestPermissionsResult matches this request code; results with any other code are
     * ignored.
     */
    private static final int REQUEST_READ_IMAGES = 4100;

    private final Fragment mFragment;
    private final ActivityResultLauncher<String> mPermissionLauncher;
    private final ActivityResultLauncher<String> mPickLauncher;
    /**
     * This stays null until photoInit runs, and both display methods check it and draw nothing
     * before then.
     */
    private RoundedImageView mPhotoView;
    /**
     * This is zero until setDefaultPhoto is called. It serves both as the fallback image and as
     * the Picasso placeholder.
     */
    private int mDefaultPhotoResId;
    /**
     * This is set when a permission request is launched; here it is only saved and restored.
     */
    private boolean mPermissionAsked;

    public ProfilePhotoHandler(Fragment fragment) {
        mFragment = fragment;
        // Both launchers are registered in the constructor because AndroidX accepts
        // registerForActivityResult only while the fragment is being set up. The handler must
        // therefore be built during the fragment's initialization.
        mPermissionLauncher = fragment.registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                granted -> onPermissionResult(this, granted));
        // GetContent passes the chosen picture's Uri straight to uploadPhoto, or null when the
        // user leaves the picker without choosing.
        mPickLauncher = fragment.registerForActivityResult(new ActivityResultContracts.GetContent(), this::uploadPhoto);
    }

    /**
     * Binds the photo and its edit button. An uneditable photo only shows the picture.
     */
    public void photoInit(RoundedImageView photoView, View editButton, Boolean uneditable) {
        mPhotoView = photoView;
        // Null counts as editable. Null or FALSE shows the edit button and wires both taps; TRUE
        // hides the button and sets no listeners.
        boolean editable = uneditable == null || !uneditable;
        editButton.setVisibility(editable ? View.VISIBLE : View.GONE);
        if (editable) {
            Function1<View, Unit> onTap = view -> {
                requestPhoto();
                return Unit.INSTANCE;
            };
            // The photo and the edit button share one onTap, so a tap on either ends in
            // requestPhoto.
            photoView.setOnClickListener(new CardClickRouter(7, onTap));
            editButton.setOnClickListener(new ResponseClickRouter(4, onTap));
        }
    }

    public void setDefaultPhoto(int resId) {
        mDefaultPhotoResId = resId;
        // Before photoInit, the id is only stored; setProfilePhotoImage uses it later.
        if (mPhotoView != null) {
            mPhotoView.setImageResource(resId);
        }
    }

    public void setProfilePhotoImage(String photoUrl) {
        if (mPhotoView == null) {
            return;
        }
        // A null or empty URL shows the default picture directly. Otherwise Picasso shows the
        // default as a placeholder while it loads the URL into the view.
        if (photoUrl == null || photoUrl.isEmpty()) {
            mPhotoView.setImageResource(mDefaultPhotoResId);
        } else {
            Picasso.get().load(photoUrl).placeholder(mDefaultPhotoResId).into(mPhotoView);
        }
    }

    /**
     * Opens the picture picker.
     */
    public void showImageIntentDialog() {
        mPickLauncher.launch("image/*");
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_READ_IMAGES) {
            // This handles a forwarded platform result. An empty grantResults, as a cancelled
            // request gives, counts as a denial.
            onPermissionResult(this, grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_PERMISSION_ASKED, mPermissionAsked);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mPermissionAsked = savedInstanceState.getBoolean(STATE_PERMISSION_ASKED, false);
        }
    }

    /**
     * Asks to read images first where the platform needs it, then opens the picker.
     */
    private void requestPhoto() {
        // From API 33 (TIRAMISU) on, reading images needs READ_MEDIA_IMAGES; older releases use
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(mFragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            showImageIntentDialog();
        } else {
            // The picker opens later, from onPermissionResult, once the user answers.
            mPermissionAsked = true;
            mPermissionLauncher.launch(permission);
        }
    }

    private void uploadPhoto(Uri picture) {
        if (picture == null) {
            return;
        }
        // try-with-resources closes the stream even when reading fails. Any exception is logged,
        // and nothing is pushed.
        try (InputStream in = mFragment.requireContext().getContentResolver().openInputStream(picture)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // The loop copies the whole picture into memory in 8 KB chunks; a null stream reads no
            // bytes.
            while (in != null && (read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            // NO_WRAP keeps the Base64 text on a single line inside the data URI, which is
            // labelled image/jpeg.
            pushPhoto("data:image/jpeg;base64," + Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            CLog.e(TAG, "Unable to read the picked photo", e);
        }
    }

    private void pushPhoto(String photo) {
        // The account manager is reached through the hosting activity, cast to DwApp; the upload's
        // answer arrives in post below.
        ProfilePhotoRequest request = new ProfilePhotoRequest();
        request.photo = photo;
        ((DwApp) mFragment.requireActivity()).getModel().getAccountManager().pushProfilePhoto(request,
                new QueuedNetworkCallback<ProfilePhotoResponse>() {
                    @Override
                    public void post(ProfilePhotoResponse response) {
                        // Bus subscribers receive the ProfilePhotoResponse; this class does not
                        // update the view when the upload answers.
                        BusProvider.getInstance().post(response);
                    }
                });
    }

    public static void onPermissionResult(ProfilePhotoHandler handler, Boolean granted) {
        // A null result counts as a denial, as false does. A denial shows a dialog with
        // profilePhotoUploadFailureBody and an OK button instead of the picker.
        if (granted != null && granted) {
            handler.showImageIntentDialog();
        } else {
            new AlertDialog.Builder(handler.mFragment.requireContext())
                    .setMessage(R.string.profilePhotoUploadFailureBody)
                    .setPositiveButton(R.string.ok, new com.talvario.drivewell.adapters.DialogButtonListener(5))
                    .show();
        }
    }

    public static void onPermissionDialogDismissed(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Removes the profile photo once the user confirmed it.
     */
    public static void onDeletePictureConfirmed(ProfilePhotoHandler handler, DialogInterface dialog, int which) {
        // After dismissing the dialog, an empty photo string is pushed and the default picture is
        // shown at once, without waiting for the server's answer.
        dialog.dismiss();
        handler.pushPhoto("");
        handler.setProfilePhotoImage(null);
    }

    public static void onDeleteDialogCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Both click helpers only pass the view on to the given onTap.
     */
    public static void onProfilePhotoClicked(Function1<View, Unit> onTap, View view) {
        onTap.invoke(view);
    }

    public static void onEditPhotoClicked(Function1<View, Unit> onTap, View view) {
        onTap.invoke(view);
    }
}
