/*
 * Draws one line of text that scrolls horizontally across a transparent SurfaceView, using a
 * background thread. The constructor reads attribute defaults. setText measures the text with the
 * current size, colour and bold setting and picks the starting x. startScrolling launches a
 * DrawThread that loops: it clears the surface, moves offsetX by scrollStep, wraps it at the edges
 * and sleeps speed / scrollStep milliseconds. surfaceDestroyed ends that loop, and surfaceChanged
 * starts a fresh thread on the new holder if the old one had stopped.
 */
package com.torsania.player.sdk.view.playerViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.torsania.player.sdk.R;

public class RollingTextView
        extends SurfaceView
        implements SurfaceHolder.Callback {

    private TextPaint      textPaint;
    private float          textSize  = 100f;
    private int            textColor = Color.WHITE;
    private int            textWidth = 0;
    private int            textHeight = 0;
    /**
     * x of the text's left edge. updateText writes it on the caller's thread, and the draw thread
     * writes it on every frame.
     */
    public int             offsetX = 0;
    public Context          context;
    private SurfaceHolder  surfaceHolder;
    private DrawThread     drawThread;
    private int            startPoint;
    /**
     * 1 scrolls left to right; any other value scrolls right to left.
     */
    private int            direction;
    /**
     * Sets the per-frame sleep of speed / scrollStep milliseconds; 0 pins the text at x = 0.
     */
    private int            speed;
    private String         text;
    private boolean        fakeBoldText = true;
    /**
     * Pixels moved per frame. It is also the divisor of speed, so it must not be 0.
     */
    public int             scrollStep = 5;
    /**
     * Used only by updateText to compute the starting offset, so setWidth must come before setText
     * to take effect.
     */
    private int            viewWidth;

    public void setDirection(int direction)
    {
        this.direction = direction;
    }

    public void setFakeBoldText(boolean fakeBoldText)
    {
        this.fakeBoldText = fakeBoldText;
    }

    public void setSpeed(int speed)
    {
        this.speed = speed;
    }

    public void setText(String text)
    {
        // Null or empty text is ignored and the previous text stays. Size, colour and bold reach
        // the paint only through updateText, so set them before setText.
        if (!(TextUtils.isEmpty(text))) {
            updateText(text);
        }
    }

    public void setTextColor(int textColor)
    {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize)
    {
        this.textSize = textSize;
    }

    public void setWidth(int width)
    {
        this.viewWidth = width;
    }

    public RollingTextView(Context context) {
        this(context, null);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Restarts only a thread that surfaceDestroyed stopped. The first thread comes from
        // startScrolling, and a running thread is left alone.
        if ((this.drawThread != null) && (!this.drawThread.running))
        {
            this.drawThread.interrupt();
            this.drawThread = new DrawThread(holder);
            this.drawThread.start();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Kept for startScrolling, which hands it to the next DrawThread.
        this.surfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        if (this.drawThread != null) {
            // Clearing the flag ends run() after the current frame and its sleep. The thread
            // object is kept so surfaceChanged can detect it and replace it.
            this.drawThread.running = false;
        }
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RollingTextView, defStyle, 0);

        this.textColor = typedArray.getColor(R.styleable.RollingTextView_textcolor, -65536);
        this.textSize = typedArray.getDimension(R.styleable.RollingTextView_textSize, 48.0F);
        // startPoint 0 starts the text at the left edge; any other value starts it at the right of
        // the content width.
        this.startPoint = typedArray.getInt(R.styleable.RollingTextView_startPoint, 1);
        this.direction = typedArray.getInt(R.styleable.RollingTextView_direction, 1);
        // The default of 200 with scrollStep 5 gives a 40 ms frame delay, which is 5 px per 40 ms,
        // or 125 px/s.
        this.speed = typedArray.getInt(R.styleable.RollingTextView_speed, 200);

        typedArray.recycle();

        this.surfaceHolder = getHolder();
        this.surfaceHolder.addCallback(this);
        this.textPaint = new TextPaint();
        this.textPaint.setFlags(1);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        setZOrderOnTop(true);
        getHolder().setFormat(-3);
    }

    public RollingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initAttributes(attrs, defStyle);
    }

    protected void updateText(String text) {
        this.text = text;

        this.textPaint.setTextSize(this.textSize);
        this.textPaint.setColor(this.textColor);
        this.textPaint.setFakeBoldText(this.fakeBoldText);

        this.textWidth  = ((int)this.textPaint.measureText(this.text));
        this.textHeight = ((int)this.textPaint.getFontMetrics().bottom);

        WindowManager  windowManager = (WindowManager)this.context.getSystemService("window");
        if (this.startPoint == 0) {
            this.offsetX = 0;
        } else {
            // Example: viewWidth 1920 with 20 px padding on each side starts the text at x = 1880.
            this.offsetX = (this.viewWidth - getPaddingLeft() - getPaddingRight());
        }
    }

    public void startScrolling() {
        // Keeps a second thread from drawing on the same surface while one is running.
        if ((this.drawThread != null) && (this.drawThread.running)) {
            return;
        }
        this.drawThread = new DrawThread(this.surfaceHolder);
        this.drawThread.start();
    }

    class DrawThread
            extends Thread {
        public boolean running;
        private final SurfaceHolder holder;

        public DrawThread(SurfaceHolder holder) {
            this.holder = holder;
            this.running = true;
        }

        public void drawFrame() {
            try {
                // Holding the holder's monitor serialises frames with other code that locks it.
                // The sleep at the end also happens inside this block.
                synchronized (this.holder) {
                    if (TextUtils.isEmpty(RollingTextView.this.text)) {
                        // With no text yet, it waits a second and returns, and run() calls it
                        // again.
                        Thread.sleep(1000L);
                        return;
                    }
                    // lockCanvas can return null while the surface is unavailable. The offset
                    // still advances, but nothing is drawn or posted.
                    Canvas canvas = this.holder.lockCanvas();

                    int paddingLeft = RollingTextView.this.getPaddingLeft();
                    int paddingTop = RollingTextView.this.getPaddingTop();
                    int paddingRight = RollingTextView.this.getPaddingRight();
                    int paddingBottom = RollingTextView.this.getPaddingBottom();
                    int width = RollingTextView.this.getWidth() - paddingLeft - paddingRight;
                    int height = RollingTextView.this.getHeight() - paddingTop - paddingBottom;
                    int startY = paddingTop + height / 2;

                    if (RollingTextView.this.direction == 1) {
                        // Left to right: once x passes the content width, it restarts at
                        // -textWidth, fully off the left side. Example: with width 1000, textWidth
                        // 300 and step 5, x climbs 0, 5, ... 1000, then jumps to -300.
                        if (RollingTextView.this.offsetX >= width) {
                            RollingTextView.this.offsetX = (-RollingTextView.this.textWidth);
                        } else {
                            RollingTextView.this.offsetX += RollingTextView.this.scrollStep;
                        }
                    }
                    else if (RollingTextView.this.offsetX <= -RollingTextView.this.textWidth) {
                        // Right to left: once the text has fully passed the left edge, it restarts
                        // at the right of the content width.
                        RollingTextView.this.offsetX = width;
                    } else {
                        RollingTextView.this.offsetX -= RollingTextView.this.scrollStep;
                    }
                    // Zero speed keeps the text still at x = 0, and it also makes the sleep below
                    // 0 ms, so frames redraw continuously.
                    if (RollingTextView.this.speed == 0) {
                        RollingTextView.this.offsetX = 0;
                    }
                    if (canvas != null) {
                        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                        // Baseline is the vertical centre plus half the font bottom, already in
                        // px.
                        canvas.drawText(RollingTextView.this.text, RollingTextView.this.offsetX, startY + RollingTextView.this.textHeight / 2, RollingTextView.this.textPaint);

                        this.holder.unlockCanvasAndPost(canvas);
                    }
                    // Integer division: speed 200 with step 5 sleeps 40 ms, and any speed below
                    // scrollStep sleeps 0 ms.
                    Thread.sleep(RollingTextView.this.speed / RollingTextView.this.scrollStep);
                }
            } catch (Exception e) {
                // Any failure is only printed, and run() keeps calling drawFrame while running is
                // true.
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            while (this.running) {
                drawFrame();
            }
        }
    }
}
