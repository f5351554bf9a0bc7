/*
 * A round button that, between start() and stop(), sends out ripple circles which grow and fade
 * towards the view's edge; setDiffuseSpeed sets how many pixels a ripple grows per frame.
 */
package com.zallarix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DiffuseView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius of each live ripple, oldest first; each running frame grows all by speed and drops
     * those that reach the edge.
     */
    private final List<Float> radii = new ArrayList<>();
    private int speed = 2;
    private boolean running;

    public DiffuseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF6D7A);
    }

    public void start() {
        running = true;
        invalidate();
    }

    public void stop() {
        running = false;
        radii.clear();
        invalidate();
    }

    public void setDiffuseSpeed(int speed) {
        // Speeds below 1 become 1, so every ripple keeps growing and is removed.
        this.speed = Math.max(1, speed);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // max is half the shorter side and core half of that: a 200×100 view gives max 50, core
        // 25.
        float max = Math.min(cx, cy), core = max / 2;
        if (running) {
            // A ripple starts at the core once the newest passed a third of the band; with 25, 50
            // and speed 2 that is about 33.3, crossed every fifth frame.
            if (radii.isEmpty() || radii.get(radii.size() - 1) > core + (max - core) / 3) {
                radii.add(core);
            }
            for (int i = 0; i < radii.size(); i++) {
                float r = radii.get(i);
                // Alpha falls from 160 at the core to 0 at the edge: r 37.5 gives 80.
                paint.setAlpha((int) (160 * (max - r) / (max - core)));
                canvas.drawCircle(cx, cy, r, paint);
                radii.set(i, r + speed);
            }
            for (Iterator<Float> it = radii.iterator(); it.hasNext(); ) {
                if (it.next() >= max) {
                    it.remove();
                }
            }
            postInvalidateOnAnimation();
        }
        // Restores full alpha; the core is drawn over the ripples, also when stopped.
        paint.setAlpha(255);
        canvas.drawCircle(cx, cy, core, paint);
    }
}
