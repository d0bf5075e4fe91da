/*
 * Base activity that gives screens shared helpers: preference reads, toolbar title control, access
 * to the application's Model, and screenshot sharing. The preference getters use the context-free
 * AppPrefs.get(), while onCreate passes the activity to AppPrefs.get(this) as its static init
 * step. Sharing runs as takeViewScreenshot, then saveScreenshot, then share. The view is drawn
 * into a bitmap, the bitmap is written as a PNG into the cache "images" folder, and the resulting
 * FileProvider URI is sent in an ACTION_SEND chooser, with plain text used when saving fails.
 */
package com.talvario.drivewell.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.talvario.drivewell.R;
import com.talvario.drivewell.util.Utils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.Model;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class AppModelActivity extends AppCompatActivity {

    public static final String PREF_SHOW_MILES = "show_miles_preference";
    public static final String TAG = "AppModelActivity";

    public SharedPreferences getSharedPreferences() {
        return AppPrefs.get();
    }

    /**
     * The title is taken to be the toolbar's first child. The method does nothing if there is no
     * toolbar or that child is not a TextView, and the show and set-title helpers below follow the
     * same rule.
     */
    public void hideActionbarTitle(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        if(toolbar != null && toolbar.getChildCount() >= 1 && toolbar.getChildAt(0)instanceof  TextView){
            TextView textView = (TextView)toolbar.getChildAt(0);
            if(textView != null)
                textView.setVisibility(View.GONE);
        }
    }

    /**
     * The crash assist setting counts as on until the user stores false under the key from Utils.
     */
    public boolean isCrashAssistSettingToggleOn(){
        return AppPrefs.get().getBoolean(Utils.getCrashAssistSettingsSPKey(), true);
    }

    public void showActionBarTitle(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        if(toolbar != null && toolbar.getChildCount() >= 1 && toolbar.getChildAt(0)instanceof  TextView){
            TextView textView = (TextView)toolbar.getChildAt(0);
            if(textView != null)
                textView.setVisibility(View.VISIBLE);
        }
    }

    public void setActionBarTitle(CharSequence title){
        Toolbar toolbar = findViewById(R.id.toolbar);
        if(toolbar != null && toolbar.getChildCount() >= 1 && toolbar.getChildAt(0)instanceof  TextView){
            TextView textView = (TextView)toolbar.getChildAt(0);
            if(textView != null)
                textView.setText(title);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // static inits:
        AppPrefs.get(this);
    }

    /**
     * Kilometres are the default: this returns false until the preference has been stored as true.
     */
    public boolean isMilesPreferred() {
        return AppPrefs.get().getBoolean(PREF_SHOW_MILES, false);
    }

    public boolean isShareEnabled() {
        return getResources().getBoolean(R.bool.share_enabled);
    }

    /**
     * @return boolean representing whether the process with the fragment manager can be performed.
     * We should not perform fragment manager operations, like commit, when the activity
     * is in the middle of being destroyed.
     * This method can be overwritten at child levels to update.
     */
    public boolean canPerformFGProcess() {
        return !isFinishing();
    }


    public Model getModel() {
        return ((DwApplication) getApplication()).getModel();
    }

    /**
     * A null URI from saveScreenshot sends text only. The read-URI grant lets the receiving app
     * open the content URI of the cached PNG.
     */
    public void share(String chooserTitle, String messageBlob, String subject, Bitmap screenshot) {
        Uri screenshotUri = saveScreenshot(screenshot);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The subject and message become one text body, so "Trip" and "Score 90" are sent as
        // "Trip\nScore 90".
        shareIntent.putExtra(Intent.EXTRA_TEXT, subject + "\n" + messageBlob);
        if (screenshotUri != null) {
            shareIntent.setType(getContentResolver().getType(screenshotUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        } else {
            shareIntent.setType("text/plain");
        }

        startActivity(Intent.createChooser(shareIntent, chooserTitle));
    }


    public Bitmap takeViewScreenshot(View v) {
        CLog.v(TAG, "Taking Screenshot");
        // The view must already be laid out, because Bitmap.createBitmap throws when the width or
        // height is 0.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    public Uri saveScreenshot(Bitmap screenshot) {
        FileOutputStream out = null;
        File screenshotPath = null;
        try {
            File shareFolder = new File(getCacheDir(), "images");
            // The return value of mkdirs is ignored, so a folder that already exists is reused.
            shareFolder.mkdirs();

            Calendar c = Calendar.getInstance();
            int day = c.get(Calendar.DAY_OF_MONTH);
            int year = c.get(Calendar.YEAR);
            // Calendar.HOUR is the 0-11 hour of the half day. All the fields are joined below with
            // no separators.
            int hour = c.get(Calendar.HOUR);
            int minute = c.get(Calendar.MINUTE);
            int second = c.get(Calendar.SECOND);

            screenshotPath = new File(shareFolder, "screenshot_" + year + day + hour + minute + second + ".png");
            out = new FileOutputStream(screenshotPath);

            // Compress takes 0-100 representing quality
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            CLog.e(TAG, e.toString());
            // Any failure while creating or writing the file returns null, which makes share fall
            // back to text/plain. The finally block still closes the stream.
            return null;
        } finally {
            CLog.v(TAG, "Screenshot saved");
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ioe) {
                    CLog.e(TAG, ioe.toString());
                }
            }
        }

        // The authority is the package name plus ".sharefileprovider" and must match the file
        // provider declared for the app.
        return FileProvider.getUriForFile(this, getPackageName() + ".sharefileprovider", screenshotPath);
    }
}
