/*
 * Unlike the library's class, this offers no drag or swipe support, only the constructor.
 */
package com.chad.library.adapter.base;

import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseItemDraggableAdapter, not served here. The app
 * only builds one (SongsAdapter) and never turns dragging on, so it is a BaseQuickAdapter.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
