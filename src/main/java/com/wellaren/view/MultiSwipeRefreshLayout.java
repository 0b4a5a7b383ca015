/*
 * Narrows when SwipeRefreshLayout may start a pull. The layout asks canChildScrollUp before
 * pulling, and this class answers by looking up the registered child ids.
 */
package com.wellaren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A SwipeRefreshLayout whose swipe starts only on one of the given children, when it is shown and
 * scrolled to its top.
 */
public class MultiSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Empty until set, and then canChildScrollUp always returns true, so no pull ever starts.
     */
    public int[] swipeableChildren = new int[0];

    public MultiSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeableChildren(int... ids) {
        swipeableChildren = ids;
    }

    @Override
    public boolean canChildScrollUp() {
        for (int id : swipeableChildren) {
            View child = findViewById(id);
            // A missing or hidden child is skipped; the first shown child already at its top, such
            // as a web view at scroll offset 0, allows the pull.
            if (child != null && child.isShown() && !child.canScrollVertically(-1)) {
                return false;
            }
        }
        return true;
    }
}
