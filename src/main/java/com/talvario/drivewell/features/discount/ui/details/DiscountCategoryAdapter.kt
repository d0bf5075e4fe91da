/*
 * Fills a RecyclerView with one row per discount risk category, and each row shows a title, an
 * icon, and either a score bar or a description text. Row text comes from marketing material
 * strings whose keys are built from the category name. The bar's end labels come from a JSON
 * material that getLabel parses. Scores are read from the Score passed in and matched to
 * categories by name, and tapping a row's info icon opens a DiscountDialog with that category's
 * info text. The item count is read from DiscountRepo's current config, while rows are bound from
 * the riskCategory list given at construction.
 */
package com.talvario.drivewell.features.discount.ui.details

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.databinding.DiscountAboutItemBinding
import com.talvario.drivewell.features.discount.data.model.DiscountConfig
import com.talvario.drivewell.features.discount.data.model.DiscountJsonFormatter
import com.talvario.drivewell.types.groups.Score
import com.talvario.drivewell.features.discount.domain.repo.DiscountRepo
import com.talvario.drivewell.features.discount.ui.common.DiscountDialog
import com.talvario.drivewell.features.discount.ui.common.DiscountUtils
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.sdk.CLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DiscountCategoryAdapter(
    val mActivity: DwApp,
    private val riskCategory: List<DiscountConfig.DiscountRiskCategoryConfig>,
    private val scoreObject: Score
) : RecyclerView.Adapter<DiscountCategoryAdapter.CategoryViewHolder>() {

    override fun getItemCount(): Int {
        // Gives 0 while the repository's config value, or its category list, is null.
        return DiscountRepo.mDiscountConfig.value?.discountRiskCategories?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding =
            DiscountAboutItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Type 1 is the bar look for rows with a score; onBindViewHolder sets it again on each
        // bind because a recycled row may have been switched to type 0 for missing data.
        val seekBarType = 1
        binding.discountAboutScoreSeekBar.cmtSeekbar.mSeekerType = seekBarType
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // Both branches below set the visibility of bar, image, description and divider
        // explicitly, because a recycled holder still carries the state of the category it showed
        // before.
        with(riskCategory[position]) {
            // With a null name the title and icon are not touched, so they keep whatever the
            // holder showed last.
            name?.let {
                holder.binding.discountAboutEventName.text = getCategoryTitle(it)
                holder.binding.discountAboutEventName.typeface = Typeface.DEFAULT_BOLD
                holder.binding.discountAboutEventImg.setImageResource(
                    getCategoryIcon(
                        it
                    )
                )

            }

            // A category with a riskScale is drawn as a bar; one without it shows its description
            // text instead and hides the divider.
            riskScale?.let {
                holder.binding.discountAboutScoreSeekBar.cmtSeekbar.visibility = View.VISIBLE
                holder.binding.discountAboutScoreSeekBar.seekbarImg.visibility = View.VISIBLE
                holder.binding.discountAboutScoreSeekBar.description.visibility = View.GONE
                holder.binding.divider.visibility = View.VISIBLE
                holder.binding.discountAboutScoreSeekBar.cmtSeekbar.mSeekerType = 1

                // range is read as [min, max], and a missing range falls back to 0..100; for
                // example, range [20, 80] gives mMin 20 and mMax 80.
                holder.binding.discountAboutScoreSeekBar.cmtSeekbar.mMin =
                    it.range?.get(0)?.toFloat() ?: 0f
                holder.binding.discountAboutScoreSeekBar.cmtSeekbar.mMax =
                    it.range?.get(1)?.toFloat() ?: 100f

                // Both end labels come from the same label material, with index 0 for the left end
                // and 1 for the right.
                holder.binding.discountAboutScoreSeekBar.cmtSeekbar.minLabel =
                    getLabel(it.label, 0)
                holder.binding.discountAboutScoreSeekBar.cmtSeekbar.maxLabel =
                    getLabel(it.label, 1)

                // getCategoryScore gives null for names it does not map, and such names fall
                // through to the no-data branch below.
                name?.let { getCategoryScore(it)?.toFloat() }?.let {
                    // Branch order matters: a score below mMin is clamped before the negative
                    // check. With the default min of 0, a score of -1 is drawn at 0, and the it <
                    // 0 branch is reached only when mMin is itself negative, for example a range
                    // of [-10, 100] with a score of -5.
                    when {
                        it < (holder.binding.discountAboutScoreSeekBar.cmtSeekbar.mMin) -> {
                            holder.binding.discountAboutScoreSeekBar.cmtSeekbar.mProgress =
                                holder.binding.discountAboutScoreSeekBar.cmtSeekbar.mMin
                        }

                        // Scores above the maximum are pinned to it, so 120 on a 0..100 bar shows
                        // 100.
                        it > (holder.binding.discountAboutScoreSeekBar.cmtSeekbar.mMax) -> {
                            holder.binding.discountAboutScoreSeekBar.cmtSeekbar.mProgress =
                                holder.binding.discountAboutScoreSeekBar.cmtSeekbar.mMax
                        }

                        it < 0 -> {
                            holder.binding.discountAboutScoreSeekBar.cmtSeekbar.noDataLabel =
                                DiscountUtils.getMarketingMaterialString(
                                    "DISCOUNT_NO_DATA",
                                    mActivity.resources.getString(R.string.no_driving_data),
                                    mActivity
                                )
                            // Type 0 switches the bar to its no-data look, which shows
                            // noDataLabel.
                            holder.binding.discountAboutScoreSeekBar.cmtSeekbar.mSeekerType = 0
                        }

                        else -> {
                            holder.binding.discountAboutScoreSeekBar.cmtSeekbar.mProgress = it
                        }
                    }
                } ?: run {
                    holder.binding.discountAboutScoreSeekBar.cmtSeekbar.noDataLabel =
                        DiscountUtils.getMarketingMaterialString(
                            "DISCOUNT_NO_DATA", mActivity.resources.getString(
                                R.string.no_driving_data
                            ), mActivity
                        )
                    holder.binding.discountAboutScoreSeekBar.cmtSeekbar.mSeekerType = 0
                }
            } ?: run {
                holder.binding.discountAboutScoreSeekBar.cmtSeekbar.visibility = View.GONE
                holder.binding.discountAboutScoreSeekBar.seekbarImg.visibility = View.GONE
                // description holds a material key, not display text; a null description sets the
                // text to null.
                holder.binding.discountAboutScoreSeekBar.description.text =
                    description?.let { getCategoryDescription(it) }
                holder.binding.discountAboutScoreSeekBar.description.visibility = View.VISIBLE
                holder.binding.divider.visibility = View.GONE
            }

            // The listener captures this category's name, so each bind replaces the listener left
            // by a previous category, and the dialog title is the text currently shown in the row.
            holder.binding.infoIcon.setOnClickListener {
                name?.let { key ->
                    DiscountDialog.Companion.newInstance(
                        holder.binding.discountAboutEventName.text as String,
                        getCategoryInfo(key),
                        AppAnalyticsScreenDw.ABOUT_DISCOUNT,
                        key
                    )
                        .show(mActivity.supportFragmentManager, "DiscountDialog")
                }
            }
        }
    }

    inner class CategoryViewHolder(val binding: DiscountAboutItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Upper-cases the name into the key, so "speeding" becomes DISCOUNT_RISK_SPEEDING_TITLE, and
     * passes an empty localKey.
     */
    private fun getCategoryTitle(key: String): String? {
        return DiscountUtils.getMarketingMaterialString(
            key = "DISCOUNT_RISK_${key.uppercase()}_TITLE",
            localKey = "",
            mActivity = mActivity
        )
    }

    /**
     * Unlike the title and info lookups, the description key is used exactly as given, with no
     * prefix or suffix added.
     */
    private fun getCategoryDescription(key: String): String? {
        return DiscountUtils.getMarketingMaterialString(key, "", mActivity)
    }

    /**
     * Uses the same pattern as the title with an _INFO suffix, for example
     * DISCOUNT_RISK_BRAKING_INFO, and this text fills the info dialog.
     */
    private fun getCategoryInfo(key: String): String {
        return DiscountUtils.getMarketingMaterialString(
            key = "DISCOUNT_RISK_${key.uppercase()}_INFO",
            "",
            mActivity = mActivity
        )
    }

    /**
     * Any name outside the five known categories gets the road-type icon.
     */
    private fun getCategoryIcon(key: String): Int {
        return when (key) {
            "speeding" -> R.drawable.speeding_category
            "cornering" -> R.drawable.cornering_category
            "acceleration" -> R.drawable.accel_category
            "braking" -> R.drawable.braking_category
            "distraction" -> R.drawable.distraction_category
            else -> {
                R.drawable.road_type_category
            }
        }
    }

    // Map JSON key to Score field
    private fun getCategoryScore(key: String): Double? {
        // Three names differ from their Score fields: cornering reads turn, acceleration reads
        // accel, and braking reads brake.
        return when (key) {
            "speeding" -> scoreObject.speeding
            "cornering" -> scoreObject.turn
            "acceleration" -> scoreObject.accel
            "braking" -> scoreObject.brake
            "distraction" -> scoreObject.distraction
            else -> null
        }
    }

    /**
     * Resolves content as a marketing material, parses its text as DiscountJsonFormatter, and
     * returns labels[position] only when exactly two labels exist. A null manager or material
     * makes Gson return null, and that path, a label count other than two, and a parse failure all
     * give null.
     */
    fun getLabel(content: String?, position: Int): String? {
        // materialManager holds the resolved material's text, or null when the manager or the
        // material is missing.
        val materialManager = MarketingMaterialsManager.get(mActivity)?.resolve(content)?.text
        var jsonObject: DiscountJsonFormatter? = null
        try {
            jsonObject = Gson().fromJson<DiscountJsonFormatter>(
                materialManager,
                object : TypeToken<DiscountJsonFormatter?>() {}.getType()
            )

            val isMaterialNeeded =
                !jsonObject?.labels.isNullOrEmpty()

            // The size check keeps positions 0 and 1 in bounds; for example, labels ["Low",
            // "High"] with position 1 give "High".
            return if (isMaterialNeeded && jsonObject!!.labels!!.size == 2)
                jsonObject.labels!![position]

            else {
                return null
            }
        } catch (e: Exception) {
            // Parse errors are logged with the key and then swallowed, so the caller receives
            // null.
            CLog.e(
                "DiscountCategoryAdapter",
                "Unable to parse the key: $content from server content"
            )
        }

        return null
    }

    companion object {
        @JvmStatic
        fun onInfoIconClick(config: DiscountConfig.DiscountRiskCategoryConfig, holder: CategoryViewHolder,
                            adapter: DiscountCategoryAdapter, view: View?) {
            // Opens the same info dialog as the listener set in onBindViewHolder, taking the
            // config, holder and adapter as arguments so it can be called from outside a bind.
            config.name?.let { key ->
                DiscountDialog.Companion.newInstance(
                    holder.binding.discountAboutEventName.text as String,
                    adapter.getCategoryInfo(key),
                    AppAnalyticsScreenDw.ABOUT_DISCOUNT,
                    key
                )
                    .show(adapter.mActivity.supportFragmentManager, "DiscountDialog")
            }
        }
    }
}
