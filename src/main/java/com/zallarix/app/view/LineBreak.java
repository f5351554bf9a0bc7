/*
 * Shows labels as small tags that flow left to right and wrap onto new rows.
 */
package com.zallarix.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallarix.app.R;

import java.util.List;

public class LineBreak extends ViewGroup {
    private final int gap;

    public LineBreak(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels, 16 px at density 2; it separates tags and rows and sizes the tag
        // padding.
        gap = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setLabels(List<String> labels) {
        // Replaces earlier tags; null or empty labels get no tag.
        removeAllViews();
        for (String label : labels) {
            if (TextUtils.isEmpty(label)) {
                continue;
            }
            TextView tv = new TextView(getContext());
            tv.setText(label);
            tv.setTextSize(12);
            tv.setTextColor(getResources().getColor(R.color.color_FF6D7A));
            tv.setBackgroundResource(R.drawable.badge_ffecee_bg_line_ff6d7a_40);
            // Horizontal padding is one and a half gaps, vertical half a gap: 12 dp and 4 dp.
            tv.setPadding(gap + gap / 2, gap / 2, gap + gap / 2, gap / 2);
            addView(tv);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
        // The height comes from a flow pass that places nothing; resolveSize keeps it within the
        // parent's limit.
        setMeasuredDimension(width, resolveSize(flow(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Repeats the measuring flow over this view's width, now placing each child at its
        // measured size.
        flow(r - l, true);
    }

    /** Walks the children in rows no wider than width, placing them if asked; returns the height. */
    private int flow(int width, boolean place) {
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Wraps only a tag that is not first in its row, so a tag wider than the row still
            // gets a row to itself. With width 300, no padding, gap 16 and tags 120 wide, the
            // third tag would start at 272 and wraps.
            if (x > getPaddingLeft() && x + w > width - getPaddingRight()) {
                x = getPaddingLeft();
                // The next row starts below this row's tallest tag plus a gap.
                y += rowHeight + gap;
                rowHeight = 0;
            }
            if (place) {
                child.layout(x, y, x + w, y + h);
            }
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
        // With no children the height is only the top and bottom padding.
        return y + rowHeight + getPaddingBottom();
    }
}
