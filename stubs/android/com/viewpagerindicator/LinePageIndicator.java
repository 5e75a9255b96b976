/*
 * Stand-in for ViewPagerIndicator's LinePageIndicator (com.viewpagerindicator), which is served
 * only as an apklib on the pre-AndroidX ViewPager: one short line per page of the AndroidX
 * ViewPager it is given, the current page's line in the selected colour.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class LinePageIndicator extends View {
    private final Paint unselected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineWidth;
    private final float gap;
    private ViewPager viewPager;

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        lineWidth = 12 * density;
        gap = 4 * density;
        unselected.setColor(Color.LTGRAY);
        unselected.setStrokeWidth(3 * density);
        selected.setColor(Color.DKGRAY);
        selected.setStrokeWidth(3 * density);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        float left = (getWidth() - count * (lineWidth + gap) + gap) / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            float x = left + i * (lineWidth + gap);
            canvas.drawLine(x, y, x + lineWidth, y, i == viewPager.getCurrentItem() ? selected : unselected);
        }
    }
}
