/*
 * Fills in each child's grid animation parameters from the grid's span count when the layout
 * manager is a GridLayoutManager, and falls back to the plain per-index parameters otherwise.
 */
package com.free.music.lite.uikit.widget.pickerview.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

/**
 * A RecyclerView that gives grid layout animations their row and column, so a
 * GridLayoutAnimationController runs cell by cell.
 */
public class GridRecyclerView extends RecyclerView {

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        if (getAdapter() != null && getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutAnimationController.AnimationParameters animationParams =
                    (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;
            // Created and attached on first use, then reused on later layouts.
            if (animationParams == null) {
                animationParams = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParams;
            }
            int columns = ((GridLayoutManager) getLayoutManager()).getSpanCount();
            animationParams.count = count;
            animationParams.index = index;
            animationParams.columnsCount = columns;
            // Ceiling division: 7 items in 3 columns give 3 rows.
            animationParams.rowsCount = (count + columns - 1) / columns;
            // Cells are counted back from the last item, which lands in the bottom-right cell.
            // With 7 items and 3 columns, index 6 is row 2 column 2, index 1 is row 1 column 0 and
            // index 0 is row 0 column 2.
            animationParams.column = columns - 1 - (count - 1 - index) % columns;
            animationParams.row = animationParams.rowsCount - 1 - (count - 1 - index) / columns;
        } else {
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }
}
