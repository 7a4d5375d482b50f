/*
 * Custom view that draws an animated loading ring: two arcs half a turn apart spin around the view
 * while their length grows and shrinks, each drawn over an offset shadow copy. Attributes and the
 * Paint are set once at construction. onSizeChanged sizes the two drawing rectangles and resets
 * the arc length. onDraw both paints a frame and advances the angles, calling invalidate to
 * request the next frame.
 */
package com.torsania.player.sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class RotateLoading extends View {

    /**
     * Starting angles of the two arcs, kept 180 degrees apart because both move by the same amount
     * each frame.
     */
    private int startAngle = 10;
    private int endAngle = 190;
    private Paint paint;
    private int loadingColor;
    private float sweepAngle;
    /**
     * Direction of the length animation: true while the arcs lengthen, false while they shorten.
     */
    private boolean growing = true;
    private RectF outerRect;
    private RectF innerRect;
    private boolean running = true;
    private int strokeWidth;
    private int shadowPosition;
    private int loadingSpeed;
    private float step;

    public RotateLoading(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public RotateLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }


    private void initAttrs(Context context, AttributeSet attrs) {

        loadingColor = Color.WHITE;
        strokeWidth = dpToPx(context, 6);
        shadowPosition = dpToPx(getContext(), 2);
        // Degrees the arcs turn per frame, and also the lower limit for shrinking in onDraw.
        loadingSpeed = 10;

        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, com.torsania.player.sdk.R.styleable.RotateLoading);

            loadingColor = attributes.getColor(com.torsania.player.sdk.R.styleable.RotateLoading_loading_color, Color.RED);
            strokeWidth = attributes.getDimensionPixelSize(com.torsania.player.sdk.R.styleable.RotateLoading_loading_width, dpToPx(context, 6));
            // The XML value is used as a raw pixel offset, while the default above is converted
            // from dp.
            shadowPosition = attributes.getInt(com.torsania.player.sdk.R.styleable.RotateLoading_shadow_position, 2);
            loadingSpeed = attributes.getInt(com.torsania.player.sdk.R.styleable.RotateLoading_loading_speed, loadingSpeed);

            attributes.recycle();
        }


        // Integer division: the default speed 10 gives a step of 2, not 2.5.
        step = loadingSpeed / 4;

        paint = new Paint();
        paint.setColor(loadingColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getLoadingColor() {
        return loadingColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // onDraw uses the rectangles built in onSizeChanged, so it relies on a size change
        // happening before the first frame.
        if (!running) return;

        // The Paint color is switched to a translucent black for the shadow arcs and back to
        // loadingColor below on every frame, so setLoadingColor takes effect on the next draw.
        paint.setColor(Color.parseColor("#1a000000"));
        canvas.drawArc(innerRect, startAngle, sweepAngle, false, paint);
        canvas.drawArc(innerRect, endAngle, sweepAngle, false, paint);

        paint.setColor(loadingColor);
        canvas.drawArc(outerRect, startAngle, sweepAngle, false, paint);
        canvas.drawArc(outerRect, endAngle, sweepAngle, false, paint);

        startAngle += loadingSpeed;
        endAngle += loadingSpeed;

        // Wraps angles after passing 360. Example: 355 + 10 = 365 becomes 5.
        if (startAngle > 360) {
            startAngle = startAngle - 360;
        }

        if (endAngle > 360) {
            endAngle = endAngle - 360;
        }

        // With step 2, the arcs grow from 10 to 160 degrees in 75 frames and shrink by 4 per
        // frame. Example: 12 drops to 8, and the check below flips the direction back to growing.
        if (growing) {
            if (sweepAngle < 160.0f) {
                sweepAngle += step;
                invalidate();
            }
        } else {
            if (sweepAngle > loadingSpeed) {
                sweepAngle -= (step * 2f);
                invalidate();
            }
        }

        // Flipping the direction also calls invalidate, so the animation keeps running on frames
        // where neither branch above changed the length.
        if (sweepAngle >= 160.0f || sweepAngle <= 10.0f) {
            growing = !growing;
            invalidate();
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each resize restarts the arcs at their shortest length.
        sweepAngle = 10.0f;
        // The ring is inset by twice the stroke width on every side so the round caps stay inside
        // the view.
        outerRect = new RectF(
                strokeWidth * 2,
                strokeWidth * 2,
                w - strokeWidth * 2,
                h - strokeWidth * 2
        );

        // Same size as outerRect but shifted right and down by shadowPosition, which draws the
        // shadow offset from the ring.
        innerRect = new RectF(
                strokeWidth * 2 + shadowPosition,
                strokeWidth * 2 + shadowPosition,
                w - strokeWidth * 2 + shadowPosition,
                h - strokeWidth * 2 + shadowPosition
        );

    }


    public void setLoadingColor(int color) {

        loadingColor = color;
    }

    /**
     * dp 转换为像素
     */
    public int dpToPx(final Context context, final float dp) {
        // Converts with the display density and truncates. Example: 6 dp at density 2.0 gives 12
        // px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }


}
