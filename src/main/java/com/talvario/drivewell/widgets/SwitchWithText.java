package com.talvario.drivewell.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.widget.CompoundButton;

import com.talvario.drivewell.R;

import androidx.core.content.res.ResourcesCompat;

/**
 * A SwitchWithText is a two-state toggle switch widget that can select
 * between two options. The user taps to switch between states.
 *
 * <br/><br/>A special switch which has 2 texts as the backgound of the switch
 */
public class SwitchWithText extends CompoundButton {

    /**
     * Left/Right black sizes
     */
    private int width;
    private int height;

    /**
     * Text layouts
     */
    private Layout layoutLeft;
    private Layout layoutRight;

    /**
     * Text
     */
    private CharSequence textLeft;
    private CharSequence textRight;
    private boolean textAllCaps;

    /**
     * The drawable for the switch thumb
     */
    private Drawable drawableSwitch;

    /**
     * The drawable for the background
     */
    private Drawable drawableBackground;

    /**
     * Minimum width for the switch slider
     */
    private int switchMinWidth;

    /**
     * Space between the switch and caption text
     */
    private int switchPadding;

    /**
     * Padding around the inner right and left text
     */
    private int innerPadding;

    /**
     * Text colors, typefaces and size
     */
    private int textColorChecked;
    private int textColorUnChecked;
    private int textTypefaceChecked;
    private int textTypefaceUnChecked;
    private int textSize;

    /**
     * Construct a new SwitchWithText with default style options.
     *
     * @param context The Context that will determine this widget's theming.
     */
    public SwitchWithText(Context context) {
       this(context, null);
    }

    /**
     * Construct a new SwitchWithText with default style options.
     *
     * @param context  The Context that will determine this widget's theming.
     * @param attrs    Style attributes that differ from the default
     */
    public SwitchWithText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.switchStyle);
    }

    /**
     * Construct a new SwitchWithText with a default style determined by the given theme
     * attribute, overridden by the provided attributes.
     *
     * @param context      The Context that will determine this widget's theming.
     * @param attrs        Specification of attributes that should deviate from the default styling.
     * @param defStyleAttr An attribute in the current theme that contains a
     *                     reference to this spec's default theme
     */
    public SwitchWithText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        getPaint().setAntiAlias(true);

        // Attributes are read by raw index, so each index must match the attribute order of the
        // Switch styleable.
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.Switch, defStyleAttr, 0);

        textLeft = styledAttrs.getText(10);
        textRight = styledAttrs.getText(11);
        textAllCaps = styledAttrs.getBoolean(9, true);

        if (textAllCaps) {
            convertTextToUpperCase();
        }

        // Pixel defaults: minimum width 250, caption spacing 32, inner padding 20.
        switchMinWidth = styledAttrs.getDimensionPixelSize(7, 250);

        // -1 marks "not set" for colors, but as a color int it is also opaque white, so an
        // explicit white cannot be told apart from unset.
        textColorUnChecked = styledAttrs.getColor(2, -1);
        textColorChecked = styledAttrs.getColor(1, -1);
        textTypefaceChecked = styledAttrs.getResourceId(13, -1);
        textTypefaceUnChecked = styledAttrs.getResourceId(14, -1);
        // With -1 the paint keeps its inherited text size.
        textSize = styledAttrs.getDimensionPixelSize(12, -1);

        if (textSize != -1) {
            getPaint().setTextSize(textSize);
        }

        // The background and thumb drawables are used in onDraw without a null check, so the
        // layout must supply both.
        drawableBackground  = styledAttrs.getDrawable(0);
        drawableSwitch      = styledAttrs.getDrawable(6);

        switchPadding = styledAttrs.getDimensionPixelSize(8, 32);
        innerPadding = styledAttrs.getDimensionPixelSize(4, 20);

        boolean initChecked = styledAttrs.getBoolean(5, false);
        setChecked(initChecked);

        styledAttrs.recycle();

        if (textLeft == null || textRight == null) {
            throw new IllegalStateException("Either textLeft or textRight is null. " +
                    "Please them via the attributes with the same name in the layout");
        }
    }

    /**
     * Upper case all of the text (used only if allCaps attribute is true)
     */
    private void convertTextToUpperCase() {
        // Both texts are converted whichever setter called this. The result is a plain String, so
        // any spans are dropped.
        textLeft    = textLeft == null ? null : String.valueOf(textLeft).toUpperCase();
        textRight   = textRight == null ? null : String.valueOf(textRight).toUpperCase();
    }

    private Layout makeLayout(CharSequence text) {
        // Width is the single-line text width rounded up, for example 83.2 px gives 84, so the
        // label fits on one line.
        int textWidth = (int) Math.ceil(Layout.getDesiredWidth(
                text, getPaint()));

        StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), textWidth);
        builder.setMaxLines(1).setEllipsize(TextUtils.TruncateAt.END);
        return builder.build();
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        int[] myDrawableState = getDrawableState();

        // Set the state of the Drawable
        // Drawable may be null when checked state is set from XML, from super constructor
        if (drawableSwitch != null) drawableSwitch.setState(myDrawableState);

        invalidate();
    }

    @Override
    public int getCompoundPaddingRight() {
        // Reserves the switch width computed in onMeasure, plus switchPadding only when there is
        // caption text.
        int padding = super.getCompoundPaddingRight() + width;
        if (!TextUtils.isEmpty(getText())) {
            padding += switchPadding;
        }
        return padding;
    }

    /** The thumb, which this switch draws itself in onDraw, is its button. */
    @Override
    public Drawable getButtonDrawable() {
        return drawableSwitch;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Always 0; the horizontal offsets below use it as the switch origin.
        int left = getMeasuredWidth() - getMeasuredWidth();
        int right = getMeasuredWidth();
        // first draw the Background
       this.drawableBackground.setBounds(left, 0, right, getMeasuredHeight());
       this.drawableBackground.draw(canvas);

        // Draw the switcher
        if (isChecked()) {
            // When checked the thumb covers the right half, otherwise the left half. For example,
            // at width 300 the checked thumb spans 150..300.
            int start = getMeasuredWidth() / 2 + left;
            int end = getMeasuredWidth();
            this.drawableSwitch.setBounds(start , 0, end, getMeasuredHeight());
        } else {
            int start = left;
            int end = getMeasuredWidth() / 2 + left;
            this.drawableSwitch.setBounds(start, 0, end, getMeasuredHeight());
        }

        // Draw the switcher on top of the background
        this.drawableSwitch.draw(canvas);

        canvas.save();

        // Left label: checked color while checked, unchecked color otherwise.
        getPaint().setColor(isChecked() ? textColorChecked : textColorUnChecked);

        if (textTypefaceChecked != -1 && textTypefaceUnChecked != -1) {
            getPaint().setTypeface(ResourcesCompat.getFont(getContext(), isChecked() ? textTypefaceChecked : textTypefaceUnChecked));
        }

        // Centers the left label in the left half. For example, width 300 and label 60 give x =
        // (150 - 60) / 2 = 45.
        canvas.translate((getMeasuredWidth() / 2 - layoutLeft.getWidth()) / 2 + left, (getMeasuredHeight() - layoutLeft.getHeight()) / 2);
        layoutLeft.draw(canvas);

        canvas.restore();

        canvas.save();

        // The right label takes the opposite color from the left label.
        getPaint().setColor(!isChecked() ? textColorChecked : textColorUnChecked);

        if (!isChecked()) {
            // The right label's typeface is fixed here, bold when checked and normal otherwise,
            // regardless of the typeface attributes.
            getPaint().setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        } else {
            getPaint().setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        }

        int dx = (getMeasuredWidth() / 2 - layoutRight.getWidth()) / 2 + left;
        // Same centering as the left label, shifted right by half the width.
        canvas.translate(dx + getMeasuredWidth() / 2, (getMeasuredHeight() - layoutRight.getHeight()) / 2);
        layoutRight.draw(canvas);

        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Layouts are cached; one is built only while its field is null.
        if (layoutLeft == null) {
            layoutLeft = makeLayout(textLeft);
        }

        if (layoutRight == null) {
            layoutRight = makeLayout(textRight);
        }

        // Left and right has the same width, so calculating the width by taking the maximum length of the text
        int maxText = Math.max(layoutLeft.getWidth(), layoutRight.getWidth());
        // Calculating the final width for the widget
        int minWidth = Math.max(
                switchMinWidth,
                maxText * 2 + getPaddingLeft() + getPaddingRight()+ innerPadding * 4);
        int minHeight = getMeasuredHeight();
        // Only stored for getCompoundPaddingRight; the measured size stays as super computed it.
        width = (int) minWidth;
        height = minHeight;
        if (getText() != null) {
            makeLayout(getText()).getWidth();
        }

        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A disabled switch consumes every touch without toggling.
        if (!isEnabled()) return true;

        int action = ev.getAction();
        // Only ACTION_DOWN toggles here; every other action goes to CompoundButton.
        if( action != MotionEvent.ACTION_DOWN )
            return super.onTouchEvent(ev);

        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        setChecked(!isChecked());
        invalidate();
        return true;
    }

    public void setDrawableSwitch(Drawable drawableSwitch) {
        this.drawableSwitch = drawableSwitch;
        requestLayout();
    }

    private CompoundButton.OnCheckedChangeListener mUserCheckChangeListener;

    /**
     * Forwards changes only while enabled, so toggles made while disabled never reach the caller's
     * listener.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mUserCheckChangeListener != null && isEnabled()) {
                mUserCheckChangeListener.onCheckedChanged(buttonView, isChecked);
            }
        }
    };

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // The superclass always holds the wrapper; the caller's listener is stored only for
        // forwarding.
        super.setOnCheckedChangeListener(mOnCheckedChangeListener);
        mUserCheckChangeListener = listener;
    }

    public CharSequence getTextLeft() {
        return textLeft;
    }

    public CharSequence getTextRight() {
        return textRight;
    }

    public void setTextLeft(CharSequence text) {
        textLeft = text;
        layoutLeft = null;
        if (textAllCaps) {
            convertTextToUpperCase();
        }
        requestLayout();
    }

    public void setTextRight(CharSequence text) {
        textRight = text;
        layoutRight = null;
        if (textAllCaps) {
            convertTextToUpperCase();
        }
        requestLayout();
    }
}
