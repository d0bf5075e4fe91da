/*
 * newInstance stores three resource ids and the tip text in the fragment's arguments, and
 * onCreateView reads them back into the views. Because the content lives in the arguments, a
 * fragment recreated by the framework shows the same tip again. Each instance must be made through
 * newInstance.
 */
package com.talvario.drivewell.indicator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvario.drivewell.databinding.FragmentDrivingTipsBinding;

/**
 * One page of the driving tips pager: the page title, the tip's picture and title, and its text.
 */
public class TipsTutorialFragment extends Fragment {
    private static final String ARG_TOP_TITLE = "top_title";
    private static final String ARG_ICON = "icon";
    private static final String ARG_MAIN_TITLE = "main_title";
    private static final String ARG_TIP_TEXT = "tip_text";

    /**
     * The fragment is built through this factory rather than with constructor parameters, because
     * only the arguments Bundle is kept when the system recreates the fragment.
     */
    public static TipsTutorialFragment newInstance(int topTitleResId, int iconResId, int mainTitleResId, String tipText) {
        TipsTutorialFragment fragment = new TipsTutorialFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TOP_TITLE, topTitleResId);
        args.putInt(ARG_ICON, iconResId);
        args.putInt(ARG_MAIN_TITLE, mainTitleResId);
        args.putString(ARG_TIP_TEXT, tipText);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentDrivingTipsBinding binding = FragmentDrivingTipsBinding.inflate(inflater, container, false);
        // requireArguments throws if the fragment was created without newInstance.
        Bundle args = requireArguments();
        // A missing key reads as 0, and setText with 0 fails because 0 is not a string resource.
        // Each id passed to newInstance must name a real resource.
        binding.tipTopTitle.setText(args.getInt(ARG_TOP_TITLE));
        binding.imageHolder.setImageResource(args.getInt(ARG_ICON));
        binding.tipMainTitle.setText(args.getInt(ARG_MAIN_TITLE));
        // A null tip text shows as empty, because TextView treats null as an empty string.
        binding.tipBodyText.setText(args.getString(ARG_TIP_TEXT));
        return binding.getRoot();
    }
}
