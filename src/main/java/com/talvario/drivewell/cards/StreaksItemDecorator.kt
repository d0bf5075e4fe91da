/*
 * Draws the theme's listDivider between the children of a RecyclerView and reserves room for it
 * through item offsets. The orientation chooses horizontal lines under each child when it is
 * LinearLayoutManager.VERTICAL, and vertical lines to the right of each child for any other value.
 * onDraw skips all drawing while the list has no layout manager or the theme gives no drawable.
 */
package com.talvario.drivewell.cards

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.roundToInt

class StreaksItemDecorator(private val context: Context, orientation: Int) : RecyclerView.ItemDecoration() {
    // Default divider will be used
    var mDivider: Drawable? = null
    private var mOrientation: Int = 0
    private val mBounds = Rect()
    private val attrs = intArrayOf(android.R.attr.listDivider)

    init {
        setOrientation(orientation)
    }

    /**
     * Reloads the drawable from the theme on each call, which replaces any drawable already
     * assigned to mDivider.
     */
    fun setOrientation(orientation: Int) {
        val array = context.obtainStyledAttributes(attrs)
        mDivider = array.getDrawable(0)
        if (mDivider == null) {
            Log.w(TAG, "@android:attr/listDivider was not set in the theme used for this " +
                    "DividerItemDecoration. Please set that attribute all call setDrawable()")
        }
        array.recycle()
        mOrientation = orientation
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null || mDivider == null) {
            return
        }
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent)
        } else {
            drawHorizontal(c, parent)
        }
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val left: Int
        val right: Int

        // With clipToPadding, dividers span only the padded width and the canvas is clipped so
        // nothing paints into the padding; otherwise they span the full width.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(left, parent.paddingTop, right,
                    parent.height - parent.paddingBottom)
        } else {
            left = 0
            right = parent.width
        }

        val childCount = parent.childCount
        // The range stops before the last attached child, so that child gets no divider, and with
        // zero or one child nothing is drawn.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, mBounds)
            // Adding translationY makes the divider follow a child during item animations. The
            // divider ends at the child's bottom edge, for example bottom 200 with an intrinsic
            // height of 2 gives 198 to 200, inside the offset from getItemOffsets.
            val bottom = mBounds.bottom + child.translationY.roundToInt()
            val top = bottom - mDivider!!.intrinsicHeight
            if (mDivider != null) {
                mDivider!!.setBounds(left, top, right, bottom)
                mDivider!!.draw(canvas)
            }
        }
        canvas.restore()
    }

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val top: Int
        val bottom: Int
        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            canvas.clipRect(parent.paddingLeft, top,
                    parent.width - parent.paddingRight, bottom)
        } else {
            top = 0
            bottom = parent.height
        }

        val childCount = parent.childCount
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            parent.layoutManager!!.getDecoratedBoundsWithMargins(child, mBounds)
            // Same as the vertical case along x: the divider's right edge follows the child's
            // translated right bound.
            val right = mBounds.right + child.translationX.roundToInt()
            val left = right - mDivider!!.intrinsicWidth
            if (mDivider != null) {
                mDivider!!.setBounds(left, top, right, bottom)
                mDivider!!.draw(canvas)
            }
        }
        canvas.restore()
    }

    /**
     * Every item gets the divider's intrinsic size as bottom or right space, and zero space when
     * there is no drawable.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0)
            return
        }
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDivider!!.intrinsicHeight)
        } else {
            outRect.set(0, 0, mDivider!!.intrinsicWidth, 0)
        }
    }

    companion object {
        private val TAG = "DividerItem"
    }
}
