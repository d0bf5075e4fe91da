/*
 * Draws a horizontal reward bar. The setters store the thresholds and amounts, and
 * showRewardProgress stores the score and makes the view visible; each of them calls invalidate so
 * onDraw repaints. onMeasure reserves an 8dp bar with one text row above it and one below. onDraw
 * scales every position by the largest threshold and pairs each amount with the threshold at the
 * same index.
 */
package com.talvario.drivewell.cards.new_reward

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A bar from 0 to the highest reward threshold, filled up to the user's score, with a tick and
 * the reward amount at each threshold.
 */
class RewardProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var rewardAmounts = IntArray(0)
    private var rewardThresholds = IntArray(0)
    private var score = 0

    private val density = resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x2E, 0x7D, 0x32) }
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY; strokeWidth = density }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textSize = 12 * density
        textAlign = Paint.Align.CENTER
    }

    fun setRewardAmounts(amounts: IntArray) {
        rewardAmounts = amounts
        invalidate()
    }

    fun setRewardThresholds(thresholds: IntArray) {
        rewardThresholds = thresholds
        invalidate()
    }

    fun showRewardProgress(score: Int) {
        this.score = score
        visibility = VISIBLE
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example at density 2: textSize is 24, so the height is the vertical padding plus 16 plus
        // 48, which gives 64 px when there is no padding.
        val height = (paddingTop + paddingBottom + 8 * density + 2 * textPaint.textSize).toInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no thresholds nothing is drawn. A largest threshold of 0 or less is also skipped,
        // which keeps the divisions below from dividing by zero.
        val max = rewardThresholds.maxOrNull() ?: return
        if (max <= 0) return
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val top = paddingTop + textPaint.textSize
        val bottom = top + 8 * density
        canvas.drawRect(left, top, right, bottom, trackPaint)
        // Example: thresholds [100, 250, 500], score 300 and width 400 with no padding give max
        // 500, so the fill ends at 400 * 300 / 500 = 240. A score above 500 fills the whole bar,
        // and a negative score draws no fill.
        val filled = left + (right - left) * (score.coerceIn(0, max).toFloat() / max)
        canvas.drawRect(left, top, filled, bottom, fillPaint)
        rewardThresholds.forEachIndexed { index, threshold ->
            val x = left + (right - left) * (threshold.toFloat() / max)
            canvas.drawLine(x, top, x, bottom, tickPaint)
            // Threshold labels sit above the bar, with their baseline 2dp over its top. Amount
            // labels sit one text height below the bar.
            canvas.drawText(threshold.toString(), x, top - 2 * density, textPaint)
            // An amount is drawn only if one exists at the same index, so a shorter amounts array
            // leaves the later ticks without a label below.
            rewardAmounts.getOrNull(index)?.let {
                canvas.drawText(it.toString(), x, bottom + textPaint.textSize, textPaint)
            }
        }
    }
}
