/*
 * Shows up to nine pictures in a three-column grid of square cells; a single picture is drawn
 * larger, two thirds of the width.
 */
package com.zallarix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zallarix.app.utils.PicassoUtils;

import java.util.List;

public class NineGridImageView extends ViewGroup {
    private final int gap;

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp in pixels, 8 px at density 2, between cells across and down.
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setUrlList(List<String> urls) {
        removeAllViews();
        // Only the first nine addresses get an image; the rest are ignored.
        for (int i = 0; i < Math.min(9, urls.size()); i++) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setBackgroundColor(0xFFF5F5F5);
            PicassoUtils.showImage(iv, urls.get(i));
            addView(iv);
        }
    }

    private int cell(int width) {
        // One picture takes two thirds of the width; otherwise three cells and two gaps fill it.
        // Width 720 and gap 8 give 480, or (720 − 16) / 3 = 234.
        return getChildCount() == 1 ? width * 2 / 3 : (width - 2 * gap) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unconstrained width falls back to the screen width.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().widthPixels : MeasureSpec.getSize(widthMeasureSpec);
        // At most three columns, rows rounded up: four pictures give three columns and two rows.
        int n = getChildCount(), cell = cell(width), cols = Math.min(n, 3), rows = (n + 2) / 3;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        measureChildren(spec, spec);
        // No pictures measure 0 × 0, keeping (cols − 1) × gap from going negative.
        setMeasuredDimension(n == 0 ? 0 : cols * cell + (cols - 1) * gap, n == 0 ? 0 : rows * cell + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int size = getChildAt(i).getMeasuredWidth();
            // Column is i % 3 and row i / 3; with cell 234 and gap 8, i 4 sits at 242, 242.
            int x = (i % 3) * (size + gap), y = (i / 3) * (size + gap);
            getChildAt(i).layout(x, y, x + size, y + size);
        }
    }
}
