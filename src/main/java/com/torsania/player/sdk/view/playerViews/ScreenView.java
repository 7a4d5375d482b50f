/*
 * Root container for a screen. It positions each layer view at absolute offsets set through
 * ScreenLayoutParams.setPosition, passes start and release on to every child, and reports when
 * enough load notifications have arrived. Measuring sizes the container to reach the furthest
 * right and bottom edge of children that are not GONE, and layout places each child at its (x, y).
 * onAction is the ActionListener callback, the type layer views accept as their loaded listener.
 * It counts calls and notifies the Refreshable once they reach the child count.
 */
package com.torsania.player.sdk.view.playerViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.view.ActionListener;
import com.torsania.player.sdk.view.playerViews.layer.LayerView;

public class ScreenView extends ViewGroup implements ActionListener {

    public ScreenView(Context context)
    {
        this(context, null);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p)
    {
        // When a child is added, params of another type are converted by
        // generateLayoutParams(ViewGroup.LayoutParams). That conversion copies only width and
        // height, so the position starts at (0, 0).
        return p instanceof ScreenLayoutParams;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            ScreenLayoutParams lp = (ScreenLayoutParams) child.getLayoutParams();
            int childLeft = lp.x;
            int childTop = lp.y;
            // Children keep their measured size; nothing clamps a child that extends past this
            // container's edge.
            int childRight = lp.x + child.getMeasuredWidth();
            int childBottom = lp.y + child.getMeasuredHeight();

            child.layout(childLeft, childTop, childRight, childBottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int count = getChildCount();
        int maxWidth = 0;
        int maxHeight = 0;

        int childState = 0;

        // Children are measured with the container's own specs, so an offset child is not shrunk
        // to the space left after its offset.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                ScreenLayoutParams lp = (ScreenLayoutParams) child.getLayoutParams();
                int childRight = lp.x + child.getMeasuredWidth();
                int childBottom = lp.y + child.getMeasuredHeight();
                maxWidth = Math.max(maxWidth, childRight);
                maxHeight = Math.max(maxHeight, childBottom);
            }
        }
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        // Example: children ending at x = 1920 and x = 800 give a content width of 1920. An
        // AT_MOST spec then clamps it, or an EXACTLY spec replaces it.
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());
        setMeasuredDimension(
                resolveSizeAndState(maxWidth, widthMeasureSpec, childState),
                resolveSizeAndState(maxHeight, heightMeasureSpec, childState));
    }

    public static class ScreenLayoutParams extends ViewGroup.LayoutParams
    {
        private int x;

        private int y;

        public ScreenLayoutParams(Context c, AttributeSet attrs)
        {
            super(c, attrs);
        }

        public ScreenLayoutParams(int width, int height)
        {
            super(width, height);
        }

        /**
         * Sets the child's top-left offset in pixels. It takes effect at the next layout, so
         * request layout after changing an attached child.
         */
        public void setPosition(int x, int y)
        {
            this.x = x;
            this.y = y;
        }

        public ScreenLayoutParams(ViewGroup.LayoutParams lp)
        {
            super(lp);
        }
    }

    @Override
    protected ScreenLayoutParams generateDefaultLayoutParams()
    {
        return new ScreenLayoutParams(ScreenLayoutParams.WRAP_CONTENT,
                ScreenLayoutParams.WRAP_CONTENT);
    }

    private Refreshable allLayerLoadedListener;

    public ScreenView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ScreenView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ScreenLayoutParams generateLayoutParams(AttributeSet attrs)
    {
        return new ScreenLayoutParams(getContext(), attrs);
    }

    @Override
    protected ScreenLayoutParams generateLayoutParams(ViewGroup.LayoutParams p)
    {
        return new ScreenLayoutParams(p);
    }

    private int loadedCount;

    @Override
    public synchronized void onAction()
    {
        loadedCount++;
        // Example: with three children, the third call refreshes. The child count is read live, so
        // children added later raise the threshold.
        if (loadedCount >= getChildCount() && allLayerLoadedListener != null) {
            allLayerLoadedListener.refresh();
        }
    }

    public void setAllLayerLoadedListener(Refreshable listener)
    {
        allLayerLoadedListener = listener;
    }

    /**
     * Every child must implement LayerView, or the cast throws ClassCastException. Each layer
     * receives the same start time.
     */
    public void start(long startTimeStamp) {
        Logger.d("ScreenView", "start: ");
        int count = getChildCount();
        for (int i = 0; i < count; i++)
        {
            LayerView layerView = (LayerView)getChildAt(i);
            layerView.start(startTimeStamp);
        }
    }

    public void release() {
        Logger.d("ScreenView", "release: ");
        int count = getChildCount();
        for (int i = 0; i < count; i++)
        {
            LayerView layerView = (LayerView)getChildAt(i);
            layerView.release();
        }
        // Views are removed only after each one has released its resources, so the loop above
        // still sees every child.
        removeAllViews();
    }
}
