/*
 * A custom View that draws a 270-degree arc gauge. onDraw fits a square into the padded area and
 * draws the full track arc. It then draws the progress arc over the share of the track given by
 * getFraction, and a dot at the end of that arc. Each setter stores its value and calls
 * invalidate, so the next frame is drawn with it.
 */
package vn.com.cyretro.amisroom.lib.customgause;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Đồng hồ dạng cung tròn: cung nền đi từ giá trị bắt đầu tới giá trị kết thúc, phần đã qua tới
 * giá trị hiện tại được tô màu và giá trị hiện tại được đánh dấu bằng một chấm
 */
public class CustomGauge extends View {
    /**
     * Góc bắt đầu và độ dài của cung (độ)
     */
    private static final float START_ANGLE = 135;
    /**
     * Canvas angles start at 3 o'clock and grow clockwise, so the arc runs from 135 (lower left)
     * over the top to 405 (lower right), which leaves a 90-degree gap at the bottom.
     */
    private static final float SWEEP_ANGLE = 270;
    private static final float STROKE_WIDTH = 20;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private int startValue = 0;
    private int endValue = 100;
    private int value = 0;

    public CustomGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(backgroundPaint, Color.parseColor("#D6DCE5"));
        initPaint(pointPaint, Color.parseColor("#2F80ED"));
        // The marker paint keeps Paint's default FILL style, so its circle is a solid dot rather
        // than a stroked ring.
        markerPaint.setColor(Color.parseColor("#F2994A"));
    }

    private void initPaint(Paint paint, int color) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(STROKE_WIDTH);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The square's side is the smaller inner side minus one stroke width, so the centred
        // stroke stays inside the padding; a 300x200 view with no padding gives size 180, left 60
        // and top 10.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - STROKE_WIDTH;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        rect.set(left, top, left + size, top + size);
        canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE, false, backgroundPaint);
        float sweep = SWEEP_ANGLE * getFraction();
        canvas.drawArc(rect, START_ANGLE, sweep, false, pointPaint);
        // The dot sits on the arc's centre line, at radius size/2 and at the end angle; for
        // fraction 0.25 that is 135 + 67.5 = 202.5 degrees.
        double angle = Math.toRadians(START_ANGLE + sweep);
        canvas.drawCircle(rect.centerX() + (float) (size / 2 * Math.cos(angle)),
                rect.centerY() + (float) (size / 2 * Math.sin(angle)), STROKE_WIDTH, markerPaint);
    }

    /**
     * Phần đã qua của cung, từ 0 tới 1
     */
    private float getFraction() {
        // An empty or reversed range shows no progress, which also keeps the division below from
        // dividing by zero.
        if (endValue <= startValue) {
            return 0;
        }
        float fraction = (float) (value - startValue) / (endValue - startValue);
        // With the range 0..100, the value 25 gives 0.25, 150 is clamped to 1 and -10 is clamped
        // to 0.
        return Math.max(0, Math.min(1, fraction));
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    public int getStartValue() {
        return startValue;
    }

    public void setStartValue(int startValue) {
        this.startValue = startValue;
        invalidate();
    }

    public void setEndValue(int endValue) {
        this.endValue = endValue;
        invalidate();
    }
}
