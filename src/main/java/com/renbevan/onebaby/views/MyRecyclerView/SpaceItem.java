package com.renbevan.onebaby.views.MyRecyclerView;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gap in pixels after each item along the row (right) and below each item (bottom).
 */
public class SpaceItem extends RecyclerView.ItemDecoration {
    private final int space;
    private final int bottomSpace;

    public SpaceItem(int space, int bottomSpace) {
        this.space = space;
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = space;
        outRect.bottom = bottomSpace;
    }
}
