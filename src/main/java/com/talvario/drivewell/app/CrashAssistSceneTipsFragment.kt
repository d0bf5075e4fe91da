package com.talvario.drivewell.app

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvario.drivewell.R
import com.talvario.drivewell.adapters.CrashAssistTipsRecyclerAdapter
import com.talvario.drivewell.databinding.FragmentCrashSceneTipsBinding
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.sdk.CLog
import org.json.JSONArray
import org.json.JSONException

/**
 * Crash assistance: what to do at the scene of a crash. Each tip is a server-configured item
 * naming an icon and the marketing keys of its title and text; Done goes back.
 */
class CrashAssistSceneTipsFragment : DwFragment() {

    companion object {
        const val TAG = "CrashAssistSceneTipsFragment"

        /** Mobile config key holding the JSON list of tips. */
        const val CONFIG_KEY_SCENE_TIPS = "mobileui:crash_scene_tips"

        @JvmStatic
        fun newInstance(): CrashAssistSceneTipsFragment = CrashAssistSceneTipsFragment()

        /** entry point for the Done button's click handler */
        @JvmStatic
        fun onActionClick(fragment: CrashAssistSceneTipsFragment, view: View) {
            fragment.mActivity.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_crash_scene_tips
        mTitleResId = R.string.menu_crash_scene_tips
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val binding = FragmentCrashSceneTipsBinding.bind(requireView())
        binding.crashSceneTipsItem.layoutManager = LinearLayoutManager(mActivity)
        binding.crashSceneTipsItem.adapter = CrashAssistTipsRecyclerAdapter(loadTips(), mActivity)
        binding.doneButton.setOnClickListener(TutorialClickHandler(this, 0))
    }

    private fun loadTips(): JSONArray {
        return try {
            JSONArray(ConfigUtils.getConfigValue(CONFIG_KEY_SCENE_TIPS, "[]"))
        } catch (e: JSONException) {
            CLog.e(TAG, "crash scene tips config is not a JSON list", e)
            JSONArray()
        }
    }
}
