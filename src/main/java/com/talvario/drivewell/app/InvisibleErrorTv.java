/*
 * Holds a field name and a RegistrationHelper, and can inflate the invisible_error_tv layout, make
 * one child view visible and append that layout to the registration form.
 */
package com.talvario.drivewell.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvario.drivewell.R;

public class InvisibleErrorTv {
    private String fieldName;
    private RegistrationHelper registrationHelper;

    public InvisibleErrorTv(String fieldName, RegistrationHelper registrationHelper){
        this.fieldName = fieldName;
        this.registrationHelper = registrationHelper;
    }

    /**
     * The view id is looked up by resource name, so tvString must name an id inside
     * invisible_error_tv, or findViewById returns null and setVisibility throws. Each call appends
     * a new copy of the layout to registerLayout.
     */
    private void setInvisibleTvStyle(String tvString, boolean setVisible){
        int tvId = registrationHelper.getResource(tvString, "id");
        LayoutInflater layoutInflater = LayoutInflater.from(registrationHelper.context);
        LinearLayout parentLayout = (LinearLayout) registrationHelper.mFragmentView.findViewById(R.id.registerLayout);

        RelativeLayout relativeLayout = (RelativeLayout) layoutInflater.inflate(R.layout.invisible_error_tv,null,false);
        View invisibleView = relativeLayout.findViewById(tvId);
        invisibleView.setVisibility(View.VISIBLE);
        parentLayout.addView(relativeLayout);
    }
}
