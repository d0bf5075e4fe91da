/*
 * Shows one icon per MemberProfile on the dashboard card, with the display name under it. A photo
 * is loaded with Picasso when the profile yields a non-empty URL; otherwise an initials badge is
 * drawn in a colour picked by list position. The list is held by reference and may contain nulls,
 * which bind as blank entries. Every item opens the same family sharing details screen through the
 * host activity on a single tap.
 */
package com.talvario.drivewell.features.familysharing.ui.dashboard

import android.graphics.drawable.GradientDrawable
import android.view.GestureDetector
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.databinding.DashboardMemberIconLayoutBinding
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.widgets.DwTouchListener
import com.squareup.picasso.Picasso

/**
 * Adapter for the family members shown on the dashboard card:
 * each item shows the member's photo, or a coloured badge with the initials when there is no photo.
 */
class FamilySharingCardAdapter(
    val profileInfo: MutableList<MemberProfile?>,
    val mActivity: DwApp
) : RecyclerView.Adapter<FamilySharingCardAdapter.MemberViewHolder>() {

    override fun getItemCount(): Int {
        return profileInfo.size
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val profile = profileInfo[position]

        holder.binding.also {
            // A null profile sets null text, leaving the name blank instead of keeping a recycled
            // holder's old name.
            it.txtMemberUsername.text = profile?.let { profile ->
                FamilyUtils.getFamilyMemberNameForDisplay(profile)
            }

            val photoUrl = profile?.let { FamilyUtils.getFamilyMemberPhotourl(it) }
            // Both a missing and an empty URL fall through to the badge branch.
            if (photoUrl != null && photoUrl.isNotEmpty()) {
                val creator = Picasso.get().load(photoUrl)
                // fit resizes the image to the ImageView's measured bounds, waiting for layout if
                // needed.
                creator.fit()
                creator.into(holder.binding.rimgProfilePhoto)
                // Both visibilities are set in each branch because recycled holders may still show
                // the other view.
                holder.binding.rimgProfilePhoto.visibility = View.VISIBLE
                holder.binding.txtMemberNameAbv.visibility = View.GONE
            } else {
                // Colour follows position, not member, so the same member can change colour when
                // the list order changes.
                val circleColor = FamilyUtils.getIteratorColor(position, mActivity)
                val shape = GradientDrawable()
                shape.cornerRadius = mActivity.resources.getDimensionPixelSize(R.dimen.dash_family_icon_corner_radius).toFloat()
                shape.setColor(circleColor)

                holder.binding.txtMemberNameAbv.background = shape
                holder.binding.txtMemberNameAbv.visibility = View.VISIBLE

                // Null profiles get a badge coloured by position but with no initials.
                holder.binding.txtMemberNameAbv.text = profile?.let { FamilyUtils.getMemberAbv(it) }
                holder.binding.rimgProfilePhoto.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val itemBinding = DashboardMemberIconLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val memberViewHolder = MemberViewHolder(itemBinding)
        // Each holder gets its own detector so taps are recognised separately from scrolls.
        val mGestureDetector = GestureDetector(mActivity, object : SimpleOnGestureListener() {
            //specify that the user has performed a single click on the touchscreen of the device
            //Invoked when a tap occurs with the up motion event of the initial down touch event
            override fun onSingleTapUp(e: MotionEvent): Boolean {

                // The position and profile are not passed, so every member opens the same details
                // screen.
                mActivity.showFragment("FamilySharingDetailsFragment")
                return true
            }
        })
        itemBinding.memberContainer.setOnTouchListener(object : DwTouchListener(mGestureDetector) {})
        return memberViewHolder
    }

    /**
     * Keeps the binding so onBindViewHolder can set views directly on each recycled holder.
     */
    inner class MemberViewHolder(val binding: DashboardMemberIconLayoutBinding) : RecyclerView.ViewHolder(binding.root)


}
