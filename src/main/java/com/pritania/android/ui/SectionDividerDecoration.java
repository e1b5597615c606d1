/*
 * Spaces and draws dividers between RecyclerView rows. getItemOffsets reserves the divider's
 * intrinsic height above every item, and onDraw paints the divider into that gap below each
 * visible item that is not a HeaderViewHolder. Both use the same drawable height, so the drawn
 * line fills the reserved gap exactly.
 */
package com.pritania.android.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pritania.android.adapter.HeaderViewHolder;

public class SectionDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    /**
     * Draws the given divider below each item that is not a header.
     */
    public SectionDividerDecoration(Drawable divider) {
        this.divider = divider;
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Dividers span the width inside the parent's horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Stops before the last visible child, which has no next item on screen whose top gap
        // would hold its divider.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            // Matches the exact class, so a subclass of HeaderViewHolder counts as an ordinary row
            // and gets a divider.
            boolean headerView = parent.getChildViewHolder(child).getClass().equals(HeaderViewHolder.class);
            if (headerView) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Example: with an intrinsic height of 2, a child bottom of 100 and no margin, the
            // divider covers 100 to 102, and the next item's top offset of 2 places it at 102.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Applied to every item, headers and the first item included, so each one is pushed down
        // by the divider height even where no divider is drawn above it.
        outRect.top = divider.getIntrinsicHeight();
    }
}
