package com.talvario.drivewell.adapters;

import android.content.res.TypedArray;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.talvario.sdk.types.UserTransportationMode;

import java.util.List;

/**
 * The driving modes of the label dialog's grid. A blank title keeps its cell, invisible, so the
 * modes after it stay in their columns.
 */
public class TransportationModeAdapterForDriving extends TransportationModeAdapter {

    public TransportationModeAdapterForDriving(Context context, List<String> titleList, TypedArray drawableResIs,
                                               List<UserTransportationMode> modeList, boolean dummyItem) {
        super(context, titleList, drawableResIs, modeList, dummyItem);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (TextUtils.isEmpty(titleList.get(position))) {
            view.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
