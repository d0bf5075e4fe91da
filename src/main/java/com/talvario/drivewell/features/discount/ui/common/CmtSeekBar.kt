/*
 * Draws a read-only discount scale: a row of tick labels under a thumb bitmap whose horizontal
 * position reflects mProgress within the mMin..mMax range. Constructors read the range from the
 * discount config and from styled attributes, with integer resources as fallback, then build the
 * paints and scale the indicator drawable into a bitmap. Each measure pass recomputes width,
 * padding, the zero-height track rectangles and the label baseline. Each draw rebuilds the label
 * lists for the type in mSeekerType (no data, min/max or segmented labels parsed from marketing
 * material) and places the thumb at the progress track's right edge.
 */
package com.talvario.drivewell.features.discount.ui.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.talvario.drivewell.R
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.features.discount.data.model.DiscountJsonFormatter
import com.talvario.drivewell.features.discount.domain.repo.DiscountRepo
import com.talvario.sdk.CLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class CmtSeekBar : View {

    private var mThumbDrawable: Drawable? = null
    private var mThumbBitmap: Bitmap? = null
    private var mTickMarksDrawable: Drawable? = null
    /**
     * Set in initParams and again in setThumbDrawable; once a thumb drawable is set it is half of
     * min(30dp in pixels, mThumbSize).
     */
    private var mThumbRadius = 0.0f
    private var mThumbTouchRadius = 0.0f
    private var mTickRadius = 0.0f
    /**
     * Vertical space, in pixels, reserved above the labels for the thumb; onMeasure adds it to the
     * view height and refreshSeekBarLocation uses it to place the label baseline.
     */
    private var mCustomDrawableMaxHeight = 10.0f
    private var mStockPaint: Paint? = null
    private var mTextPaint: TextPaint? = null
    /**
     * A width in dp, turned into pixels with dp2px, that caps both the thumb radius and the thumb
     * bitmap width.
     */
    private val mThumbMaxWidth = 30
    /**
     * A pixel cap on the thumb diameter, used when it is smaller than the dp-based maximum.
     */
    private val mThumbSize = 115.0f
    /**
     * Read directly by initTrackLocation and drawThumb, so a new value only takes effect after the
     * next measure pass or draw.
     */
    var mMax = 25.0f
    var mMin = 1.0f
    var mProgress = 0.0f
    /**
     * These four lists are filled together by initTextsArray and read by index in drawTickTexts,
     * so they must stay the same length and in the same order.
     */
    private val mTickMarksX: MutableList<Float> = ArrayList()
    private val mTextCenterX: MutableList<Float> = ArrayList()
    private val mTickTextsWidth: MutableList<Float> = ArrayList()
    private val mTickTextsArr: MutableList<String> = ArrayList()
    private val mProgressTrack = RectF()
    private val mBackgroundTrack = RectF()
    private var mRect: Rect? = null
    private var mProgressTrackSize = 0f
    private var mBackgroundTrackSize = 0f
    private var mTickTextsSize = 0
    private var mTickCount = 0
    private var mTickMarksSize = 0f
    private var mProgressTrackColor = 0
    private var mBackgroundTrackColor = 0
    private var mTickTextsHeight = 0
    private var mThumbTextY = 0f
    private var mTickTextY = 0f
    private var mMeasuredWidth = 0
    private var mPaddingLeft = 0
    private var mPaddingRight = 0
    private var mPaddingTop = 0
    private var mSeekLength = 0f
    private var mSeekBlockLength = 0f

    public var maxLabel: String? = null
    public var minLabel: String? = null
    public var noDataLabel: String? = null

    /**
     * Compared with DataType ordinals: 0 shows only noDataLabel, 1 shows two end labels, and any
     * other value takes the segmented path.
     */
    public var mSeekerType: Int = 0 //Type of the seeker displayed

    private lateinit var mContext: Context

    /**
     * Only the ordinals are used, so reordering these entries changes how mSeekerType values are
     * read.
     */
    internal enum class DataType {
        NO_DATA, MIN_MAX, SEGMENTED
    }

    internal object SizeUtils {
        /**
         * Truncates rather than rounds; for example, 30dp at a density of 3 gives 90 pixels.
         */
        fun dp2px(context: Context, dpValue: Float): Int {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dpValue,
                context.resources.displayMetrics
            ).toInt()
        }
    }

    constructor(context: Context) : super(context) {
        mContext = context
        initParams()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        initAttrs(context, attrs)
        initParams()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mContext = context
        initAttrs(context, attrs)
        initParams()
    }

    /**
     * Span of the scale, used as a divisor. It falls back to 1 when mMax is not above mMin, so the
     * division never hits zero; for example, min 1 and max 25 give 24.
     */
    private fun getAmplitude(): Float {
        val i = mMax - mMin
        return if (i > 0) i else 1f
    }

    /**
     * Returns the left offset that centers text of the measured width inside boundingWidth; for
     * example, a width of 1080 and a text length of 200 give 440.
     */
    private fun getApproxXToCenterText(
        text: String,
        typeface: Typeface,
        textSize: Int, boundingWidth: Int
    ): Int {
        val paint = Paint()
        paint.setTypeface(typeface)
        paint.textSize = textSize.toFloat()
        val textLength = paint.measureText(text)
        paint.textAlign = Paint.Align.CENTER

        return ((boundingWidth - textLength) / 2).toInt()
    }

    private fun initSeekBarInfo() {
        mMeasuredWidth = measuredWidth
        mPaddingLeft = paddingStart
        mPaddingRight = paddingEnd
        mPaddingTop = paddingTop
        // For example, a measured width of 1080 with 40 pixels of padding on each side gives a
        // seek length of 1000.
        mSeekLength = (mMeasuredWidth - mPaddingLeft - mPaddingRight).toFloat()
    }

    private fun initAttrs(context: Context, attrs: AttributeSet) {
        // Min and max come from the first and last entries of the configured range. Each falls
        // back to its integer resource when the config or the range is absent.
        val discountConfig = DiscountRepo.mDiscountConfig.value
        val range: Int? = discountConfig?.discountScale?.range?.size
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CmtSeekBar)
        mMin = (DiscountRepo.mDiscountConfig.value?.discountScale?.range?.get(0)
            ?: context.resources.getInteger(
                R.integer.discountScaleMin
            )).toFloat()
        mMax =
            if (range != null) (DiscountRepo.mDiscountConfig.value?.discountScale?.range?.get(range - 1)
                ?: context.resources.getInteger(
                    R.integer.discountScaleMax
                )).toFloat() else context.resources.getInteger(R.integer.discountScaleMax)
                .toFloat()
        mTickCount = context.resources.getInteger(R.integer.discountScaleTickCount)
        // The default of 14 is in pixels, since getDimensionPixelSize returns pixels.
        mTickTextsSize = typedArray.getDimensionPixelSize(
            R.styleable.CmtSeekBar_tick_texts_size,
            14
        )

        mProgress = typedArray.getFloat(R.styleable.CmtSeekBar_kw_progress, 0.0f)
        mBackgroundTrackSize =
            typedArray.getFloat(R.styleable.CmtSeekBar_kw_background_track_size, 0f)
        mProgressTrackSize = typedArray.getFloat(R.styleable.CmtSeekBar_kw_progress_track_size, 0f)
        mProgressTrackColor = typedArray.getColor(
            R.styleable.CmtSeekBar_kw_progress_track_color,
            context.resources.getColor(R.color.seeker_background_color, context.theme)
        )
        mBackgroundTrackColor = typedArray.getColor(
            R.styleable.CmtSeekBar_kw_background_track_color,
            context.resources.getColor(R.color.seeker_background_color, context.theme)
        )
        mSeekerType = typedArray.getInt(9, 0)

        typedArray.recycle()
    }

    private fun initParams() {
        // When called from a constructor no thumb drawable is set yet, so this branch runs: a
        // radius of 57.5 and a touch radius of 69. setThumbDrawable below then replaces both
        // values.
        if (mThumbDrawable == null) {
            mThumbRadius = mThumbSize / 2.0f
            mThumbTouchRadius = mThumbRadius * 1.2f
        } else {
            mThumbRadius =
                min(SizeUtils.dp2px(mContext, mThumbMaxWidth.toFloat()).toFloat(), mThumbSize) / 2.0f
            mThumbTouchRadius = mThumbRadius
        }

        mTickRadius = (if (mTickMarksDrawable == null) mTickMarksSize else min(
            SizeUtils.dp2px(mContext, mThumbMaxWidth.toFloat()).toFloat(),
            mTickMarksSize
        )) / 2.0f
        // For example, a touch radius of 69 and a tick radius of 0 reserve 138 pixels of height.
        mCustomDrawableMaxHeight =
            max(mThumbTouchRadius.toDouble(), mTickRadius.toDouble()).toFloat() * 2.0f

        // measureTickTextsBonds creates mTextPaint and mRect; later layout and drawing dereference
        // both without a null check.
        initStrokePaint()
        measureTickTextsBonds()
        setThumbDrawable(
            ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.seekbar_indicator,
                context.theme
            )
        )
    }

    private fun setThumbDrawable(thumb: Drawable?) {
        if (thumb == null) {
            mThumbDrawable = null
            mThumbBitmap = null
        } else {
            mThumbDrawable = thumb
            // At a density of 3 this is min(90, 115) / 2 = 45, so 90 pixels of height are reserved
            // for the thumb.
            mThumbRadius =
                min(SizeUtils.dp2px(mContext, mThumbMaxWidth.toFloat()).toFloat(), mThumbSize) / 2.0f
            mThumbTouchRadius = mThumbRadius
            mCustomDrawableMaxHeight =
                max(mThumbRadius.toDouble(), mTickRadius.toDouble()).toFloat() * 2.0f
            initThumbBitmap()
        }
        // A new layout pass is requested because mCustomDrawableMaxHeight feeds the height
        // computed in onMeasure.
        requestLayout()
        invalidate()
    }

    private fun initThumbBitmap() {
        if (mThumbDrawable == null) {
            return
        }
        mThumbBitmap = getDrawBitmap(mThumbDrawable)
    }

    /**
     * Must run after initSeekBarInfo, because it reads mSeekLength and the paddings captured
     * there.
     */
    private fun refreshSeekBarLocation() {
        initTrackLocation()
        // A "j" is measured because it has a descender, so its bounds cover a full line's height.
        mTextPaint!!.getTextBounds("j", 0, 1, mRect!!)
        // The baseline sits below the thumb area by the glyph height minus the descent, plus a 3dp
        // gap. The labels are then drawn one glyph height further down, at mThumbTextY.
        mTickTextY = mPaddingTop + mCustomDrawableMaxHeight +
            (mRect!!.height() - mTextPaint!!.descent()).roundToInt() +
            SizeUtils.dp2px(mContext, 3.0f)
        mThumbTextY = mTickTextY + mRect!!.height()
        initTextsArray()
    }

    private fun initTextPaint() {
        mTextPaint = TextPaint()
        mTextPaint!!.setAntiAlias(true)
        mTextPaint!!.textAlign = Paint.Align.CENTER
        mTextPaint!!.textSize = mTickTextsSize.toFloat()
        mTextPaint!!.color = context.resources.getColor(R.color.min_max_label_color, context.theme)
        if (mRect == null) {
            mRect = Rect()
        }
    }

    /**
     * Scales the height by the drawable's aspect ratio; for example, a 200x100 drawable at width
     * 90 gives 1.0 * 90 * 100 / 200 = 45.
     */
    private fun getHeightByRatio(drawable: Drawable, width: Int): Int {
        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight
        return (1.0f * width * intrinsicHeight / intrinsicWidth).roundToInt()
    }

    /**
     * Rasterises the drawable, shrinking it proportionally to at most 30dp wide.
     * Bitmap.createBitmap throws for zero or negative sizes, so the drawable needs a positive
     * intrinsic width and height.
     */
    private fun getDrawBitmap(drawable: Drawable?): Bitmap? {
        if (drawable == null) {
            return null
        }
        val maxWidth = SizeUtils.dp2px(mContext, mThumbMaxWidth.toFloat())
        var width: Int
        var height: Int
        if (drawable.intrinsicWidth > maxWidth) {
            width = drawable.intrinsicWidth
            height = getHeightByRatio(drawable, width)
            if (width > maxWidth) {
                width = maxWidth
                height = getHeightByRatio(drawable, maxWidth)
            }
        } else {
            width = drawable.intrinsicWidth
            height = drawable.intrinsicHeight
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    private fun initStrokePaint() {
        mStockPaint = Paint()
        mStockPaint!!.strokeCap = Paint.Cap.SQUARE
        mStockPaint!!.setAntiAlias(true)
    }

    private fun initTrackLocation() {
        // Both rectangles have equal top and bottom, so they only carry positions: the track line
        // sits one touch radius below the top padding.
        mProgressTrack.left = mPaddingLeft.toFloat()
        mProgressTrack.top = mPaddingTop + mThumbTouchRadius
        // With a minimum of 1, the position is progress / max of the length. For example, progress
        // 25 with max 25 and a length of 1000 reaches 1000. Otherwise it is (progress - min) /
        // span, so min 0, max 100 and progress 25 give 250.
        if (mMin == 1f) {
            mProgressTrack.right = mPaddingLeft + mProgress * mSeekLength / mMax
        } else {
            mProgressTrack.right =
                mPaddingLeft + (mProgress - mMin) * mSeekLength / getAmplitude()
        }
        mProgressTrack.bottom = mProgressTrack.top
        mBackgroundTrack.left = mProgressTrack.right
        mBackgroundTrack.top = mProgressTrack.top
        mBackgroundTrack.right = (mMeasuredWidth - mPaddingRight).toFloat()
        mBackgroundTrack.bottom = mProgressTrack.top
    }

    /**
     * Rebuilds the labels and their x positions from scratch, spacing the ticks evenly so that the
     * first sits at the left padding and the last at the end of the seek length.
     */
    private fun initTextsArray() {
        mTickTextsArr.clear()
        mTickTextsWidth.clear()
        mTextCenterX.clear()
        mTickMarksX.clear()

        if (mSeekerType == DataType.MIN_MAX.ordinal) {
            mTickCount = 2
            mSeekBlockLength = mSeekLength / (mTickCount - 1)
            // Falls back to string resources when the public labels have not been set.
            mTickTextsArr.add(minLabel ?: context.resources.getString(R.string.unsafe))
            mTickTextsArr.add(maxLabel ?: context.resources.getString(R.string.safe))
            for (i in 0 until mTickCount) {
                mTextPaint!!.getTextBounds(
                    mTickTextsArr[i], 0,
                    mTickTextsArr[i].length, mRect!!
                )
                mTickTextsWidth.add(mRect!!.width().toFloat())
                mTextCenterX.add(mPaddingLeft + mSeekBlockLength * i)
                mTickMarksX.add(mPaddingLeft + mSeekBlockLength * i)
            }
        } else {
            val materialManager = MarketingMaterialsManager.get(mContext)
            // The label key from the discount config is resolved to marketing material whose text
            // is expected to be JSON with a labels array.
            val material = materialManager?.resolve(DiscountRepo.mDiscountConfig.value?.discountScale?.label)
            try {
                val gson = Gson()
                val discountJSon: DiscountJsonFormatter = gson.fromJson(material?.text,
                    object : TypeToken<DiscountJsonFormatter?>() {}.type)

                if (discountJSon.labels?.isNotEmpty() == true) {
                    mTickCount = discountJSon.labels!!.size
                    // The label count is capped at the tick-count resource. For example, 5 labels
                    // over a length of 1000 give a block length of 250 and ticks at 0, 250, 500,
                    // 750 and 1000 past the left padding.
                    mTickCount = if (mTickCount > mContext.resources.getInteger(R.integer.discountScaleTickCount)) mContext.resources.getInteger(R.integer.discountScaleTickCount) else mTickCount
                    mSeekBlockLength = mSeekLength / (mTickCount - 1)
                    // This changes the shared text paint, and the paint keeps this colour for
                    // later draws.
                    mTextPaint!!.color =
                        mContext.resources.getColor(R.color.scale_range_label_color, mContext.theme)
                    for (i in 0 until mTickCount) {
                        mTickTextsArr.add(discountJSon.labels!![i])
                        mTextPaint!!.getTextBounds(
                            mTickTextsArr[i], 0,
                            mTickTextsArr[i].length,
                            mRect!!
                        )
                        mTickTextsWidth.add(mRect!!.width().toFloat())
                        mTextCenterX.add(mPaddingLeft + mSeekBlockLength * i)
                        mTickMarksX.add(mPaddingLeft + mSeekBlockLength * i)
                    }
                }
            } catch (ex: Exception){
                CLog.e(
                    "CmtSeekBar",
                    "Unable to parse the key: ${DiscountRepo.mDiscountConfig.value?.discountScale?.label} from server content"
                )
            }
        }
    }

    private fun measureTickTextsBonds() {
        initTextPaint()
        mTextPaint!!.typeface = Typeface.DEFAULT
        mTextPaint!!.getTextBounds("j", 0, 1, mRect!!)
        val singleCharHeight = mRect!!.height()
        // Label height is one glyph height plus 10dp of spacing; onMeasure adds it below the thumb
        // area.
        mTickTextsHeight = singleCharHeight + SizeUtils.dp2px(mContext, 10.0f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawTickTexts(canvas, mSeekerType)
        // The thumb is hidden when there is no data to show.
        if (mSeekerType != DataType.NO_DATA.ordinal) {
            drawThumb(canvas)
        }

    }

    private fun drawTickTexts(canvas: Canvas, type: Int) {
        // Rebuilt on every draw, so label fields changed after layout still show up on the next
        // invalidate.
        initTextsArray()
        if (type == DataType.NO_DATA.ordinal) {
            if (noDataLabel != null) {
                val noDataXCenter = getApproxXToCenterText(
                    noDataLabel!!, Typeface.DEFAULT, 0, canvas.width
                )
                mTextPaint!!.textAlign = Paint.Align.CENTER
                // The colour is reset here because the segmented path may have left the paint in
                // the range label colour.
                mTextPaint!!.color =
                    context.getResources().getColor(R.color.min_max_label_color, context.theme)
                canvas.drawText(
                    noDataLabel!!,
                    noDataXCenter.toFloat(),
                    mThumbTextY,
                    mTextPaint!!
                )
            }

        } else {
            for (i in mTickTextsArr.indices) {
                // The paint is center-aligned, so the first label is shifted right by half its
                // width and the last label left by half its width, keeping both inside the track.
                // For example, a 60-pixel label at x 0 spans 0 to 60; middle labels stay centered
                // on their ticks.
                if (i == 0) {
                    canvas.drawText(
                        mTickTextsArr[i], mTextCenterX[i] + mTickTextsWidth[i] / 2.0f,
                        mThumbTextY, mTextPaint!!
                    )
                } else if (i == mTickTextsArr.size - 1) {
                    canvas.drawText(
                        mTickTextsArr[i], mTextCenterX[i] - mTickTextsWidth[i] / 2.0f,
                        mThumbTextY, mTextPaint!!
                    )

                } else {
                    canvas.drawText(
                        mTickTextsArr[i], mTextCenterX[i],
                        mThumbTextY, mTextPaint!!
                    )
                }
            }
        }
    }

    private fun drawThumb(canvas: Canvas) {
        if (mThumbDrawable != null) {
            if (mThumbBitmap == null) {
                initThumbBitmap()
            }
            mStockPaint!!.alpha = 255
            // At the minimum the bitmap is pinned to x 0, and at the maximum its right edge meets
            // the track end. In between it is centered on the progress point; for example, a
            // 90-pixel bitmap at track right 500 starts at 455.
            val left: Float = if (mProgress == mMin) {
                0.0f
            } else if (mProgress == mMax) {
                mProgressTrack.right - mThumbBitmap!!.width
            } else {
                (mProgressTrack.right - mThumbBitmap!!.width / 2.0).toFloat()
            }
            canvas.drawBitmap(
                mThumbBitmap!!,
                left,
                mProgressTrack.top - mThumbBitmap!!.height / 2.0f,
                mStockPaint!!
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Height is the thumb area plus the vertical padding, rounded, with the label height added
        // below.
        val height = (mCustomDrawableMaxHeight + paddingTop + paddingBottom).roundToInt()
        setMeasuredDimension(widthMeasureSpec, height + mTickTextsHeight)
        // Width and padding are captured first, because refreshSeekBarLocation derives track and
        // label positions from them on every measure pass.
        initSeekBarInfo()
        refreshSeekBarLocation()
    }


}
