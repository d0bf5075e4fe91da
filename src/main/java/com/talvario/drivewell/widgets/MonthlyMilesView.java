/*
 * Draws a ring gauge of a monthly distance budget: a full grey circle, an arc over it for the
 * share used, and a stack of centred text lines with the amount left, a percentage and the amount
 * used. inflate stores the values, picks the colour for the arc and main number, and asks for a
 * redraw. onMeasure fixes the centre, the circle path and the arc bounds that onDraw then reads,
 * so it must run before onDraw. inflate should also get a nonzero total before the first draw,
 * because both the angle and the percentage divide by it.
 */
package com.talvario.drivewell.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.talvario.drivewell.R;

import androidx.core.content.ContextCompat;

public class MonthlyMilesView extends View {

    /**
     * Stroke width in raw pixels, not converted from dp, shared by the ring and the arc; half of
     * it lies outside the radius.
     */
    private static final int STROKE_WIDTH = 70;
    /**
     * Main number size in sp; the two smaller text paints use a quarter and a sixth of it, that is
     * 15 sp and 10 sp.
     */
    private static final int TEXT_SIZE_MAIN = 60;
    /**
     * Percentage-left threshold: at or below it, inflate switches the arc and main number to the
     * increased-budget colour resource.
     */
    private static final int LIMIT = 20;
    final private Paint progressPaint = new Paint();
    final private Paint backgroundPaint = new Paint();
    final private Paint mainTextPaint = new Paint();
    final private Paint bottomFirstTextPaint = new Paint();
    final private Paint bottomSecondTextPaint = new Paint();
    private final Path path = new Path();
    /**
     * Whole amount left, total minus used, drawn as the big central number; it is negative when
     * more than the total is used.
     */
    private int valuesLeft;
    /**
     * Square bounds of the ring, built in onMeasure and passed to drawArc.
     */
    private RectF mRectF;
    private int centerX;
    private int centerY;
    private float valueUsed;
    private float valueTotal;
    private boolean showMiles;

    public MonthlyMilesView(Context context) {
        super(context);
        initUI(context);
    }

    public MonthlyMilesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public MonthlyMilesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    public MonthlyMilesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initUI(context);
    }

    /**
     * Sweep in degrees for the used share: 30 used of 120 gives 0.25 * 360 = 90.
     */
    private float getPercentageAngle() {
        return (valueUsed / valueTotal) * 360;
    }

    /**
     * Returns the whole percentage left, not used, truncated by the int cast: 30 used of 120 gives
     * 100 - 25 = 75, and 100 used of 120 gives 100 - 83 = 17.
     */
    private int getPercentageUsed() {
        return  100 - (int)(100 * valueUsed / valueTotal);
    }

    private void initUI(Context context) {
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(STROKE_WIDTH);
        // Normal colour for the arc and main number; inflate sets both again on every call.
        progressPaint.setColor(ContextCompat.getColor(context, R.color.dw_city_text));

        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(STROKE_WIDTH);
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.light_gray_6));

        mainTextPaint.setAntiAlias(true);
        mainTextPaint.setStyle(Paint.Style.FILL);
        mainTextPaint.setColor(ContextCompat.getColor(context, R.color.dw_city_text));

        bottomFirstTextPaint.setAntiAlias(true);
        bottomFirstTextPaint.setStyle(Paint.Style.FILL);
        bottomFirstTextPaint.setColor(ContextCompat.getColor(context, R.color.body_text));
        bottomSecondTextPaint.setAntiAlias(true);
        bottomSecondTextPaint.setStyle(Paint.Style.FILL);
        bottomSecondTextPaint.setColor(ContextCompat.getColor(context, R.color.body_text));
        // Converts 60 sp to pixels once at construction, so the text sizes follow the font scale
        // in effect at that moment.
        float textSizeMain = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_MAIN,
                getResources().getDisplayMetrics());
        mainTextPaint.setTextSize(textSizeMain);
        bottomFirstTextPaint.setTextSize(textSizeMain / 4);
        bottomSecondTextPaint.setTextSize(textSizeMain / 6);
    }

    // Method which turns dp to pixel of the device
    public int dpToPixel(int dp) {
        Resources resources = getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                resources.getDisplayMetrics());
    }

    /**
     * Draws four lines centred on the ring: text, the amount left, then three resource strings
     * below it. getTextBounds measures from the baseline origin, so subtracting exactCenterX
     * centres a line horizontally. exactCenterY is negative for text above the baseline, so each
     * subtraction moves the next baseline further down. The constants 30, 20 and 10 are pixel
     * offsets.
     */
    public void drawTextCentred(Canvas canvas, String text) {
        String miles_left = getContext().getString(R.string.dash_card_monthly_miles_left);
        String percentage_of_miles_used = getPercentageUsed() + getResources().getString(R.string.dash_card_monthly_miles_percentage_left);
        // The used amount, cast to a whole number, is formatted into the miles or kilometres
        // string chosen by showMiles.
        String total_miles = showMiles ? String.format(getContext().getString(R.string.dash_card_monthly_miles_total_mi), (int)valueUsed) :
                String.format(getContext().getString(R.string.dash_card_monthly_miles_total_km), (int)valueUsed);
        Rect mainNumber = new Rect();
        mainTextPaint.getTextBounds(text, 0, text.length(), mainNumber);
        float mainX = centerX - mainNumber.exactCenterX();
        // Half the main number's vertical offset, then 30 px up, puts its baseline a little above
        // the ring centre.
        float mainY = centerY - mainNumber.exactCenterY()/2 - 30;
        canvas.drawText(text, mainX, mainY, mainTextPaint);
        Rect bottomFirstRect = new Rect();
        bottomFirstTextPaint.getTextBounds(miles_left, 0, miles_left.length(), bottomFirstRect);
        float bottomFirstX = centerX - bottomFirstRect.exactCenterX();
        float bottomFirstY = centerY - mainNumber.exactCenterY() - bottomFirstRect.exactCenterY() - 20;
        canvas.drawText(miles_left, bottomFirstX, bottomFirstY, bottomFirstTextPaint);

        Rect bottomSecondRect = new Rect();
        bottomSecondTextPaint.getTextBounds(percentage_of_miles_used, 0, percentage_of_miles_used.length(), bottomSecondRect);
        float bottomSecondX = centerX - bottomSecondRect.exactCenterX();
        float bottomSecondY = centerY - mainNumber.exactCenterY() - bottomFirstRect.exactCenterY() * 2 - bottomSecondRect.exactCenterY() * 2;
        canvas.drawText(percentage_of_miles_used, bottomSecondX, bottomSecondY, bottomSecondTextPaint);

        Rect bottomThirdRect = new Rect();
        // The total line reuses the smallest paint, so it has the same size as the percentage
        // line.
        bottomSecondTextPaint.getTextBounds(total_miles, 0, total_miles.length(), bottomThirdRect);
        float bottomThirdX = centerX - bottomThirdRect.exactCenterX();
        float bottomThirdY = centerY - mainNumber.exactCenterY() - bottomFirstRect.exactCenterY() * 2 - bottomSecondRect.exactCenterY() * 2 - bottomThirdRect.exactCenterY() * 2 + 10;
        canvas.drawText(total_miles, bottomThirdX, bottomThirdY, bottomSecondTextPaint);
    }

    /**
     * valueTotal must be nonzero or the angle and percentage are not finite. The colours are set
     * back to the normal colour when the share left is above the limit.
     */
    public void inflate(int valueUsed, int valueTotal, boolean showMiles) {
        this.valueUsed = valueUsed;
        this.valueTotal = valueTotal;
        this.showMiles = showMiles;
        // Stored so onDraw does not recompute it; the int arguments mean no fractional part is
        // lost.
        valuesLeft = (int)(valueTotal - valueUsed);
        // With LIMIT 20, 100 used of 120 leaves 17 percent and picks the increased-budget colour;
        // 30 used of 120 leaves 75 percent and picks the normal one.
        if(getPercentageUsed() <= LIMIT) {
            int color = ContextCompat.getColor(getContext(), R.color.monthly_miles_increased_budget_color);
            mainTextPaint.setColor(color);
            progressPaint.setColor(color);
        } else {
            int color = ContextCompat.getColor(getContext(), R.color.dw_city_text);
            mainTextPaint.setColor(color);
            progressPaint.setColor(color);
        }
        // The values and paint colours have changed, so invalidate schedules onDraw to show them.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The full grey circle is drawn first so the arc covers it.
        canvas.drawPath(path, backgroundPaint);

        // Start angle 270 is twelve o'clock in Canvas angles, and a positive sweep runs clockwise.
        canvas.drawArc(mRectF, 270, getPercentageAngle(), false, progressPaint);
        drawTextCentred(canvas, String.valueOf(valuesLeft));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        // Leaves 24 dp between the ring and the nearer edges. At density 3 in a 1080 by 1200
        // space, 48 dp is 144 px, so size is 936, radius 468 and the centre is (540, 600). The 70
        // px stroke then reaches 35 px past the radius, inside the 72 px margin.
        final int size = Math.min(width, height) - dpToPixel(48);
        final int radius = size / 2;
        centerX = width / 2;
        centerY = height / 2;

        path.addCircle(centerX, centerY, radius, Path.Direction.CW);
        // onMeasure can run many times; resetting before the last addCircle keeps a single circle
        // in the path.
        path.reset();
        path.addCircle(centerX, centerY, radius, Path.Direction.CW);

        mRectF = new RectF(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius);
    }
}
