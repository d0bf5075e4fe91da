/*
 * Turns each FamilyItem into one row of a single layout that holds both a member view and a
 * sharing-button view. Binding shows one view and hides the other, so a recycled row never keeps
 * the wrong one. The items list decides the rows. The members list is only passed to FamilyUtils
 * to find the admin, the current viewer, and whether the viewer is admin. Taps go out through the
 * RecyclerViewClickListener. A member-row tap is handed to a CardClickRouter, and onItemClick maps
 * a tapped row's view back to its member through the position stored in the view's tag.
 */
package com.talvario.drivewell.features.familysharing.ui.details

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvario.drivewell.R
import com.talvario.drivewell.app.impact.CardClickRouter
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.databinding.FamilyMemberItemBinding
import com.talvario.drivewell.features.familysharing.data.model.FamilyItem
import com.talvario.drivewell.features.familysharing.data.model.FamilyItemType
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.squareup.picasso.Picasso
import kotlin.math.roundToInt

/**
 * The family screen's list: one row per member (photo or initials, name, score, admin label and,
 * for the admin, a remove button on the others' rows) and, when configured, a row with the
 * start/stop sharing button.
 */
class FamilySharingDetailsAdapter(
    private val items: List<FamilyItem>,
    private val members: MutableList<MemberProfile>,
    private val mActivity: DwApp,
    private val listener: RecyclerViewClickListener
) : RecyclerView.Adapter<FamilySharingDetailsAdapter.ItemHolder>() {

    /**
     * Holds the generated binding, so each bind reaches its views without any lookups.
     */
    inner class ItemHolder(val binding: FamilyMemberItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(FamilyMemberItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        // An item with no profile is drawn as the sharing-button row even when its type says
        // member. The return skips all member binding below.
        if (item.type == FamilyItemType.SHARING_BUTTON || item.profile == null) {
            binding.relUserItemContainer.visibility = View.GONE
            binding.linSharingItemContainer.visibility = View.VISIBLE
            binding.butToggleSharing.text = item.buttonLabel
            binding.butToggleSharing.setOnClickListener { listener.launchSharingDialog() }
            return
        }
        val profile: MemberProfile = item.profile
        binding.linSharingItemContainer.visibility = View.GONE
        binding.relUserItemContainer.visibility = View.VISIBLE
        binding.txtMemberUsername.text = FamilyUtils.getFamilyMemberNameForDisplay(profile)
        // The score is rounded to the nearest whole number, so 87.5 shows as "88" and 87.4 as
        // "87". A null overall score leaves the text empty.
        binding.txtMemberScore.text = profile.score.overall?.roundToInt()?.toString() ?: ""
        // The last-location line is hidden on every member row of this list.
        binding.txtLastLocation.visibility = View.GONE

        val photoUrl = FamilyUtils.getFamilyMemberPhotourl(profile)
        // With a photo URL, Picasso loads the image scaled to the view. Without one, an initials
        // badge is drawn instead, and its colour comes from the row position rather than from the
        // member.
        if (photoUrl.isNotEmpty()) {
            Picasso.get().load(photoUrl).fit().into(binding.rimgProfilePhoto)
            binding.rimgProfilePhoto.visibility = View.VISIBLE
            binding.imgMemberNameAbv.visibility = View.GONE
        } else {
            // A new drawable is made on every bind, so rows never share one mutable background.
            val shape = GradientDrawable()
            shape.cornerRadius = mActivity.resources.getDimensionPixelSize(R.dimen.dash_family_icon_corner_radius).toFloat()
            shape.setColor(FamilyUtils.getIteratorColor(position, mActivity))
            binding.imgMemberNameAbv.background = shape
            binding.imgMemberNameAbv.text = FamilyUtils.getMemberAbv(profile)
            binding.imgMemberNameAbv.visibility = View.VISIBLE
            binding.rimgProfilePhoto.visibility = View.GONE
        }

        // The check uses identity (===). A row counts as the admin's only when its profile is the
        // very object FamilyUtils returns from members, so an equal copy does not match.
        val isAdminRow = FamilyUtils.getAdminProfile(members) === profile
        binding.txtAdminLabel.visibility = if (isAdminRow) View.VISIBLE else View.GONE
        val isOwnRow = FamilyUtils.getCurrentFamilyMemberProfile(members) === profile
        // The remove button shows only when the viewer is admin and the row is not their own, so
        // an admin never gets a remove button on their own row.
        binding.linDeleteContainer.visibility =
            if (FamilyUtils.isFamilyAdmin(members) && !isOwnRow) View.VISIBLE else View.GONE
        binding.linDeleteContainer.setOnClickListener {
            // The position is read when the tap happens, not when the row was bound, so it follows
            // later moves. It is RecyclerView.NO_POSITION (-1) while the row is being removed.
            listener.onRecyclerViewItemDelete(profile, holder.bindingAdapterPosition)
        }

        // The tag holds the bind-time index into items (which include any sharing row), and
        // onItemClick reads it back.
        binding.relUserItemContainer.tag = position
        binding.relUserItemContainer.setOnClickListener(CardClickRouter(5, this))
    }

    companion object {
        /**
         * Opens the member whose row was tapped; the row carries its position as its tag.
         */
        @JvmStatic
        fun onItemClick(adapter: FamilySharingDetailsAdapter, view: View) {
            // A view without an Int tag is ignored.
            val position = view.tag as? Int ?: return
            // An out-of-range position, or a row without a profile such as the sharing row, ends
            // here without calling the listener.
            val profile = adapter.items.getOrNull(position)?.profile ?: return
            adapter.listener.onRecyclerViewItemClick(profile, position)
        }
    }
}
