/*
 * Places children at absolute pixel offsets taken from each child's LayerLayoutParams, and counts
 * load notifications from them. onMeasure measures every child, then sizes this view to reach the
 * furthest right and bottom edge among children that are not GONE. onLayout puts each child at (x,
 * y) with its measured size. onChildLoaded calls the registered Refreshable once the number of
 * calls reaches the current child count.
 */
package com.torsania.player.sdk.view.playerViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MultiLayerView extends ViewGroup
{

    @Override
    protected boolean checkLayoutParams(LayoutParams p)
    {
        // Returning false makes addView convert other params through
        // generateLayoutParams(ViewGroup.LayoutParams), which keeps the LayerLayoutParams casts
        // below valid.
        return p instanceof LayerLayoutParams;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayerLayoutParams lp = (LayerLayoutParams) child.getLayoutParams();
            // Offsets are relative to this view's own top-left corner, not to l and t. x and y
            // keep their int default of 0 unless assigned, so such children stack at the origin.
            int childLeft = lp.x;
            int childTop = lp.y;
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

        // Measured sizes must exist before the loop reads them. Each child is measured against
        // this view's full specs, so its offset does not shrink it.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayerLayoutParams lp = (LayerLayoutParams) child.getLayoutParams();
                int childRight = lp.x + child.getMeasuredWidth();
                int childBottom = lp.y + child.getMeasuredHeight();
                // Example: a child at x = 100 that measures 300 wide raises the needed width to
                // 400.
                maxWidth = Math.max(maxWidth, childRight);
                maxHeight = Math.max(maxHeight, childBottom);
            }
        }
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());
        // resolveSizeAndState clamps the content size to an AT_MOST limit or replaces it with an
        // EXACTLY size. childState stays 0, so no too-small flag is passed up.
        setMeasuredDimension(
                resolveSizeAndState(maxWidth, widthMeasureSpec, childState),
                resolveSizeAndState(maxHeight, heightMeasureSpec, childState));
    }

    public static class LayerLayoutParams extends ViewGroup.LayoutParams
    {
        /**
         * Top-left corner of the child within this view, in pixels.
         */
        private int x;
        private int y;

        public LayerLayoutParams(Context c, AttributeSet attrs)
        {
            super(c, attrs);
        }

        public LayerLayoutParams(int width, int height)
        {
            super(width, height);
        }

        public LayerLayoutParams(ViewGroup.LayoutParams lp)
        {
            super(lp);
        }
    }

    @Override
    protected LayerLayoutParams generateDefaultLayoutParams()
    {
        return new LayerLayoutParams(LayerLayoutParams.WRAP_CONTENT, LayerLayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayerLayoutParams generateLayoutParams(AttributeSet attrs)
    {
        return new LayerLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayerLayoutParams generateLayoutParams(ViewGroup.LayoutParams p)
    {
        return new LayerLayoutParams(p);
    }

    private Refreshable allLayerLoadedListener;

    private int         childTotal;

    protected MultiLayerView(Context context)
    {
        super(context);
    }

    private int         loadedCount;

    public synchronized void onChildLoaded()
    {
        // Synchronized so that load callbacks arriving together don't lose increments.
        loadedCount++;
        childTotal = getChildCount();
        // Because the test is >=, every call after the threshold refreshes again, and with no
        // children the first call already refreshes. Example: with three children, the third call
        // refreshes.
        if (loadedCount >= childTotal && allLayerLoadedListener != null) {
            allLayerLoadedListener.refresh();
        }
    }
    
    public void setAllLayerLoadedListerner(Refreshable listener)
    {
        this.allLayerLoadedListener = listener;
    }
}
