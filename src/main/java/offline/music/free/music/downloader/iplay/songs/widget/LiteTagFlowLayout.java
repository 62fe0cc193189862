/*
 * Flow layout for tag-like children. onMeasure measures each visible child and sums lines with
 * margins to find the widest line and the total height, which become the view's size unless a
 * dimension is EXACTLY. onLayout groups the children into lines by the same test against the width
 * inside the padding and records each line's views, height and width in the three lists. It then
 * places the lines top to bottom, shifting each by the gravity read from attributes. The lists
 * keep the last pass's lines until the next pass clears them, and children carry
 * MarginLayoutParams from the generateLayoutParams overrides.
 */
package offline.music.free.music.downloader.iplay.songs.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.text.TextUtilsCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import offline.music.free.music.downloader.iplay.songs.StyleableRes;

/**
 * Lays children out left to right and wraps to a new line when the next child plus its horizontal
 * margins would pass the width inside the padding. Lines are then aligned by gravity.
 */
public class LiteTagFlowLayout extends ViewGroup {

    /**
     * Per line, the children placed in it during the last layout, in placement order; right
     * gravity stores them reversed.
     */
    protected List<List<View>> mAllViews = new ArrayList<>();
    /**
     * Per line, the height of its tallest child including vertical margins.
     */
    protected List<Integer> mLineHeight = new ArrayList<>();
    /**
     * Per line, the sum of its children's widths plus horizontal margins.
     */
    protected List<Integer> mLineWidth = new ArrayList<>();
    /**
     * Line being built while grouping; while placing, it is reused to hold the line being placed.
     */
    private List<View> lineViews = new ArrayList<>();

    /**
     * Only -1, 0 and 1 have a case in onLayout; under a right-to-left locale the constructor
     * always leaves -1 or 1.
     */
    private int gravity;

    public LiteTagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiteTagFlowLayout(Context context) {
        this(context, null);
    }

    public LiteTagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Styled attributes of this view; the array must be recycled, which happens once gravity
        // is read.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableRes.TagFlowLayoutAttrs.LiteTagFlowLayout);
        // Gravity comes from attribute index 1 and defaults to -1. The switch in onLayout reads -1
        // as left, 0 as centered and 1 as right.
        gravity = ta.getInt(1, -1);
        // RTL 语言下左右对齐互换
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
            // Under a right-to-left locale, -1 becomes 1 and every other value, 0 included,
            // becomes -1.
            gravity = gravity == -1 ? 1 : -1;
        }
        ta.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Lines are rebuilt from measured sizes on every pass. lineViews still points at the last
        // line of the previous pass, so it is emptied too.
        mAllViews.clear();
        mLineHeight.clear();
        mLineWidth.clear();
        lineViews.clear();

        // Full width including padding; the wrap test subtracts both paddings.
        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // GONE children take no space and join no line.
            if (child.getVisibility() == View.GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Sizes come from onMeasure, which runs before layout.
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // 如果已经需要换行
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                // 记录LineHeight
                mLineHeight.add(lineHeight);
                // 记录当前行的Views
                mAllViews.add(lineViews);
                // 记录当前行的width
                mLineWidth.add(lineWidth);
                // 重置行的宽高
                lineHeight = 0;
                lineWidth = 0;
                // A fresh list is needed because mAllViews now holds the old one, and clearing it
                // would empty the recorded line.
                lineViews = new ArrayList<>();
            }
            // If the first child alone is too wide, an empty line of height 0 is recorded before
            // it.
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
                    + lp.bottomMargin);
            // The child goes into the current line, which is a new empty one when a wrap just
            // happened.
            lineViews.add(child);
        }
        // 记录最后一行
        mLineHeight.add(lineHeight);
        mLineWidth.add(lineWidth);
        mAllViews.add(lineViews);

        // Placement starts inside the padding.
        int left = getPaddingLeft();
        // top advances by each line's height, so lines stack with no gap beyond child margins.
        int top = getPaddingTop();

        int lineNum = mAllViews.size();
        for (int i = 0; i < lineNum; i++) {
            // 每一行的所有的views
            lineViews = mAllViews.get(i);
            // 当前行的最大高度
            lineHeight = mLineHeight.get(i);
            // Centering uses the full width, e.g. width 400, line 300, left padding 10 gives left
            // = 50 + 10 = 60.
            int curlineWidth = mLineWidth.get(i);

            // 其他gravity值沿用上一行结束时的位置
            switch (this.gravity) {
                case -1:
                    // Left gravity restarts each line at the left padding, leaving the spare space
                    // at the right.
                    left = getPaddingLeft();
                    break;
                case 0:
                    left = (width - curlineWidth) / 2 + getPaddingLeft();
                    break;
                // With width 400, line 300 and paddings 10/10, left = 80. Reversing the stored
                // line in place puts the first child at the right end, which is harmless because
                // lines are rebuilt on every pass.
                case 1:
                    left = width - curlineWidth - getPaddingLeft() - getPaddingRight();
                    Collections.reverse(lineViews);
                    break;
            }

            // 遍历当前行所有的View
            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                if (child.getVisibility() == View.GONE) continue;
                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();
                // The left margin is applied before placing the child, and the advance below adds
                // both margins.
                int lc = left + lp.leftMargin;
                // Children sit at the top of their line plus their top margin, so shorter children
                // line up with the line's top edge.
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                // Coordinates are relative to this layout.
                child.layout(lc, tc, rc, bc);

                // The next child starts after this child and both of its margins.
                left += child.getMeasuredWidth() + lp.leftMargin
                        + lp.rightMargin;
            }
            // Each line is as tall as its tallest child including vertical margins.
            top += lineHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the same wrap rule as onLayout, so both agree on the lines when the laid-out width
        // equals the measured width.
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The modes matter only at the end: EXACTLY keeps the given size, any other mode uses the
        // content size.
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // width is the widest line and height the sum of line heights, both without padding.
        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == View.GONE) {
                // A GONE last child still has to close the open line, or that line's height would
                // be lost.
                if (i == cCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }

            // measureChild accounts for padding only; margins are added to the line sums below.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin;

            // 超出可用宽度时换行
            if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                width = Math.max(width, lineWidth);
                lineWidth = childWidth;
                height += lineHeight;
                lineHeight = childHeight;
            } else {
                // Otherwise the child extends the current line, whose height becomes that of its
                // tallest child.
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // The last child closes the final line, as the GONE case above does when the last
            // child is hidden.
            if (i == cCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }

        // Example: with a mode other than EXACTLY, a widest line of 250 and paddings of 10 and 10
        // give a measured width of 270.
        setMeasuredDimension(
                modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight()
                , modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(LayoutParams p) {
        // Children need MarginLayoutParams because measure and layout cast to it.
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Reads the layout_margin attributes from XML, so margins set there count in measure and
        // layout.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params get wrap_content and zero margins.
        return new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
    }
}
