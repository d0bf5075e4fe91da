/*
 * Feeds a horizontal list of transportation modes from parallel lists: titles, descriptions, a
 * typed array of drawables and the matching UserTransportationMode values, all indexed by the same
 * position. The row count comes from titleList, so the other three must hold at least as many
 * entries. getItem and getItemId return fixed values, and getMode is how a position maps back to
 * its mode. getView uses the view-holder pattern: it inflates a row once and reuses it through the
 * view's tag.
 */
package com.talvario.drivewell.adapters

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.talvario.drivewell.R
import com.talvario.sdk.types.UserTransportationMode

class TransportationModeDefinitionAdapter(
    var context: Context,
    var titleList: List<String>,
    var description: List<String>,
    var drawableResIs: TypedArray,
    var modeList: List<UserTransportationMode>,
) :
    BaseAdapter() {

    override fun getCount(): Int {
        return titleList.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    fun getMode(position: Int): UserTransportationMode {
        return modeList[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    class ViewHolder {
        var image: ImageView? = null
        var title: TextView? = null
        var description: TextView? = null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val holder: ViewHolder?
        var newView = convertView

        if (newView == null) {
            val inflater = context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            newView = inflater.inflate(R.layout.transportation_mode_horizontal_item, null)
            holder = ViewHolder()
            holder.image = newView.findViewById(R.id.trans_mode_image) as ImageView
            holder.title = newView.findViewById(R.id.trans_mode_title) as TextView
            holder.description = newView.findViewById(R.id.trans_mode_description) as TextView
            newView.tag = holder
        } else {
            // A recycled view already carries the ViewHolder stored when it was first inflated, so
            // the findViewById lookups are not repeated.
            holder = newView.tag as ViewHolder
        }

        holder?.title?.text = titleList[position]
        // The bold style is applied on every bind, so recycled rows keep it whatever their earlier
        // state.
        holder?.title?.setTypeface(null, Typeface.BOLD)

        holder?.description?.text = description[position]

        holder?.image?.apply {
            // Each position reads the drawable at the same index of the TypedArray as its title
            // and description.
            setImageDrawable(drawableResIs.getDrawable(position))
        }

        return newView
    }
}
