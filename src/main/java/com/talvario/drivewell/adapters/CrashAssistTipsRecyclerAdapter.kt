/*
 * Binds a JSONArray of tip objects to RecyclerView rows, one object per position.
 * onCreateViewHolder inflates crash_scene_tips_item, and the view holder caches that row's icon,
 * title and description views. onBindViewHolder reads the "icon", "title" and "subTitle" fields of
 * the object at its position. The icon name becomes a drawable id through a resource lookup, while
 * title and subtitle are passed as keys to the DwApp host's getMarketingString.
 */
package com.talvario.drivewell.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import org.json.JSONArray

class CrashAssistTipsRecyclerAdapter(private val mList: JSONArray?, private val activity: DwApp?) :
    RecyclerView.Adapter<CrashAssistTipsRecyclerAdapter.CrashAssistTipsViewHolder>() {


    override fun onBindViewHolder(holder: CrashAssistTipsViewHolder, position: Int) {
        val data = mList?.getJSONObject(position)
        // resolving the drawable id from the icon name
        val icon =
            activity?.resources?.getIdentifier(
                data?.getString("icon"),
                "drawable",
                activity!!.packageName
            )

        // sets the title text from our itemHolder class
        holder.title.text = activity?.getMarketingString(data?.getString("title"))

        // sets the text to the description from our itemHolder class.
        holder.description.text = activity?.getMarketingString(data?.getString("subTitle"))

        icon?.let { holder.icon.setImageResource(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CrashAssistTipsViewHolder {

        // create a new view
        val adapterLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.crash_scene_tips_item, parent, false)

        return CrashAssistTipsViewHolder(adapterLayout)
    }


    class CrashAssistTipsViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val icon: ImageView = ItemView.findViewById(R.id.item_image)
        val title: TextView = ItemView.findViewById(R.id.item_title)
        val description: TextView = ItemView.findViewById(R.id.item_description)

    }

    /**
     * mList must be non-null whenever the RecyclerView asks for the count, since !! throws on
     * null.
     */
    override fun getItemCount() = mList?.length()!!
}
