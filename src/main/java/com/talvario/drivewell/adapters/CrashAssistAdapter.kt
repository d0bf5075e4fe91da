/*
 * Shows a list of crash-assist menu rows, each built from a CrashAssistItem, and routes taps on a
 * row to a screen. getView fills each row's icon, title and optional section header, and hides the
 * bottom divider when the following row has no section. The row's click listener calls
 * handleItemClick. That method uses isActivityTag to choose between launching ImpactActivity
 * through showActivity and asking the DwApp host to show a fragment by tag.
 */
package com.talvario.drivewell.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.app.impact.ImpactActivity
import com.talvario.drivewell.databinding.MoreItemBinding

class CrashAssistAdapter(
    var mActivity: DwApp,
    resource: Int,
    items: List<CrashAssistItem>,
) : ArrayAdapter<CrashAssistItem?>(
    mActivity,
    resource,
    items,
) {


    private var viewBinding: MoreItemBinding? = null

    companion object {
        /**
         * Items with a null tag ignore the tap; any other tag goes either to an activity or to a
         * fragment.
         */
        @JvmStatic
        fun handleItemClick(
            item: CrashAssistItem,
            actionProcessor: CrashAssistAdapter,
            v: View?,
        ) {

            // open activity or fragment
            item.tag?.let { tag ->
                if (actionProcessor.isActivityTag(tag)) {
                    actionProcessor.showActivity(tag)
                } else {
                    actionProcessor.showFragment(tag)

                }
            }
        }
    }

    /**
     * The match ignores case, so an item's tag need not repeat the exact casing of
     * ImpactActivity.TAG.
     */
    private fun isActivityTag(tag: String): Boolean {
        return tag.equals(ImpactActivity.TAG, ignoreCase = true)
    }

    private fun showActivity(tag: String) {
        if (tag.equals(ImpactActivity.TAG, ignoreCase = true)) {
            val intent = Intent(mActivity, ImpactActivity::class.java)
            intent.putExtra("FROM_CRASH_ASSIST_TAB", true)
            mActivity.startActivity(intent)
        }
    }

    private fun showFragment(tag: String) {
        mActivity.showFragment(tag)
    }

    override fun getView(
        pos: Int, convertView: View?, parent: ViewGroup,
    ): View {
        // ArrayAdapter holds the items given to the constructor, so every position below count
        // maps to a non-null item and the !! holds.
        val item: CrashAssistItem = getItem(pos)!!
        val li: LayoutInflater
        li = mActivity
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // A new binding is inflated on every call and replaces the field, so the field always
        // refers to the row built last; convertView is not read.
        viewBinding = MoreItemBinding.inflate(li, parent, false)


        val rowName = viewBinding?.rowName
        val divider2 = viewBinding?.dividerBottom
        val moreLayout = viewBinding?.moreLayout
        val sectionNameView = viewBinding?.sectionName
        val rowIcon = viewBinding?.rowIcon
        rowIcon?.setImageResource(item.iconResId)

        rowName?.text = item.text
        if (item.section != null) {
            sectionNameView?.text = item.section
            sectionNameView?.visibility = View.VISIBLE
            // Example: with rows [A with section "X", B, C], pos 0 gives count 3 != 1. B has no
            // section, so A's bottom divider is hidden and A gets the border_set background. The
            // last row skips the check because count equals pos + 1.
            divider2?.let { divider ->
                if (count != pos + 1) {
                    val nextItem = getItem(pos + 1)!!
                    if (nextItem.section == null) {
                        divider.visibility = View.GONE
                        moreLayout?.setBackgroundResource(R.drawable.border_set)
                    }
                }
            }
        } else {
            sectionNameView?.visibility = View.GONE
            // Rows without a section header also hide their top divider; their bottom divider
            // follows the same next-row rule as header rows.
            viewBinding?.dividerTop?.visibility = View.GONE
            divider2?.let { divider ->
                if (count != pos + 1) {
                    val nextItem = getItem(pos + 1)!!
                    if (nextItem.section == null) {
                        divider.visibility = View.GONE
                        moreLayout?.setBackgroundResource(R.drawable.border_set)
                    }
                }
            }
        }
        // Passing this lets the companion's handleItemClick reach the private showActivity and
        // showFragment.
        viewBinding?.moreLayout?.setOnClickListener { v -> handleItemClick(item, this, v) }

        return viewBinding?.root!!
    }
}
