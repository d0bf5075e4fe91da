/*
 * Displays the fragment_feature_not_available layout under the app-name title. onCreate only
 * records those two resource ids, sets no listeners and reads no model state, and newInstance
 * builds the fragment with no arguments.
 */
package com.talvario.drivewell.darkmode

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwFragment

class FeatureNotAvailableFragment : DwFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_feature_not_available
        mTitleResId = R.string.app_name
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    companion object {
        const val TAG: String = "DarkFragment"

        @JvmStatic
        fun newInstance(): FeatureNotAvailableFragment {
            return FeatureNotAvailableFragment()
        }
    }
}
