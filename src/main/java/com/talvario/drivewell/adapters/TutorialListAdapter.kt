/*
 * Turns a list of tutorial rows, each row itself a list of TutorialView items, into RecyclerView
 * rows that all share one layout chosen by the adapter-wide type. onCreateViewHolder picks an
 * ordered-list, bullet-list or image-list holder from that type, and onBindViewHolder dispatches
 * on the holder's class. Bullet and ordered holders show only the first item of a row. The image
 * holder reads up to two items: it fills its text from text items, loads the image with Picasso,
 * and then uses ConstraintSet to move the image to the start or end. Text and styling always go
 * through TutorialUtils.setValue and style.
 */
package com.talvario.drivewell.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.talvario.drivewell.R
import com.talvario.drivewell.types.TutorialTextAlignment
import com.talvario.drivewell.types.TutorialView
import com.talvario.drivewell.types.TutorialViewType
import com.talvario.drivewell.util.TutorialUtils.Companion.setValue
import com.talvario.drivewell.util.TutorialUtils.Companion.style
import com.squareup.picasso.Picasso

class TutorialListAdapter(
    private val type: TutorialViewType,
    private val list: ArrayList<ArrayList<TutorialView>>,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * There is one RecyclerView row per inner list, so an empty inner list still counts as a row.
     */
    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BulletListViewHolder -> {
                // first() throws NoSuchElementException on an empty row, so bullet and ordered
                // rows must each hold at least one item.
                holder.bind(list[position].first())
            }
            is OrderedListViewHolder -> {
                holder.bind(list[position].first())
            }
            is ImageListViewHolder -> {
                holder.bind(list[position])
            }
        }
    }

    /**
     * The view-type argument i plays no part here, so every holder this adapter creates has the
     * same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return when (type) {
            TutorialViewType.ORDERED_LIST -> {
                val v =
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.tutorial_ordered_list_item, parent, false
                        )

                OrderedListViewHolder(v)
            }
            TutorialViewType.BULLET_LIST -> {
                val v =
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.tutorial_bullet_list_item, parent, false
                        )

                BulletListViewHolder(v)
            }
            else -> {
                val v =
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.tutorial_image_list_item, parent, false
                        )

                ImageListViewHolder(v)
            }
        }
    }

    class ImageListViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val constraintLayout: ConstraintLayout = itemView.findViewById(R.id.constraint_layout)
        val textView: TextView = itemView.findViewById(R.id.detail)
        val imageView: ImageView = itemView.findViewById(R.id.image)

        private fun alignImageEnd() {
            // Cloning copies the layout's current constraints, so only the connections changed
            // below differ when the set is applied.
            val set = ConstraintSet()
            set.clone(constraintLayout)
            // Clearing the opposite side matters because holders are recycled: a row last aligned
            // to the start would otherwise keep its START link and be constrained on both edges.
            set.clear(imageView.id, ConstraintSet.START)
            set.connect(
                imageView.id, ConstraintSet.END,
                constraintLayout.id, ConstraintSet.END
            );
            set.connect(
                textView.id, ConstraintSet.START,
                constraintLayout.id, ConstraintSet.START
            );
            set.connect(
                textView.id, ConstraintSet.END,
                imageView.id, ConstraintSet.START
            );
            set.applyTo(constraintLayout);
        }

        private fun alignImageStart() {
            val set = ConstraintSet()
            set.clone(constraintLayout)
            // This mirrors alignImageEnd. The END link a recycled row may still carry is removed
            // before the image is pinned to the start.
            set.clear(imageView.id, ConstraintSet.END)
            set.connect(
                imageView.id, ConstraintSet.START,
                constraintLayout.id, ConstraintSet.START
            );
            set.connect(
                textView.id, ConstraintSet.START,
                imageView.id, ConstraintSet.END
            );
            set.connect(
                textView.id, ConstraintSet.END,
                constraintLayout.id, ConstraintSet.END
            );
            set.applyTo(constraintLayout);
        }

        fun bind(item: ArrayList<TutorialView>) {
            // Cancelling the pending load and clearing the drawable stops a previous row's image,
            // or a late Picasso result, from showing in this row.
            Picasso.get().cancelRequest(imageView)
            imageView.setImageDrawable(null)
            // Only the first two items are read. If both are text, the second one's value and
            // style overwrite the first's.
            item.take(2).forEach {
                if (it.isTextType()) {
                    setValue(textView, it.value())
                    style(textView, it)
                }

                if (it.type() == TutorialViewType.IMAGE) {
                    // A null or empty value skips loading, leaving the image blank, but the
                    // alignment below is still applied.
                    if (it.value()?.isNotEmpty() == true) {
                        Picasso.get().load(it.value())
                            .into(imageView)
                    }

                    // Only LEFT puts the image at the start. Every other alignment, including a
                    // null style, puts it at the end.
                    if (it.style?.alignment == TutorialTextAlignment.LEFT) {
                        alignImageStart()
                    } else {
                        alignImageEnd()
                    }
                }
            }

        }
    }

    class BulletListViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val textView: TextView = itemView.findViewById(R.id.detail)
        val imageView: ImageView = itemView.findViewById(R.id.image)

        /**
         * A null item changes nothing, so a recycled holder keeps the text and style from its last
         * bind.
         */
        fun bind(item: TutorialView?) {
            item?.let {
                setValue(textView, it.value())
                style(textView, it)
            }
        }
    }

    class OrderedListViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val textView: TextView = itemView.findViewById(R.id.text)

        /**
         * As in the bullet holder, a null item leaves the previously bound text in place.
         */
        fun bind(item: TutorialView?) {
            item?.let {
                setValue(textView, it.value())
                style(textView, it)

            }
        }
    }
}
