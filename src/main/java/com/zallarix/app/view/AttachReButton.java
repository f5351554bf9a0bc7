/*
 * The floating fate button of the home page: a RelativeLayout the user can drag around its
 * parent; on release it slides to the nearer side edge. A touch that doesn't move is a click.
 */
package com.zallarix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * The button follows raw screen coordinates but positions itself within its parent, so the parent
 * must be a View.
 */
public class AttachReButton extends RelativeLayout {
    /**
     * This is the platform's distance a finger may move and still count as a tap. The drag starts
     * only beyond it.
     */
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public AttachReButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getRawX(), y = event.getRawY();
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves within the slop radius of the down point are ignored. For example, with a
                // slop of 16 px, a 10 px wobble still ends as a click.
                if (!dragging && Math.hypot(x - downX, y - downY) < touchSlop) {
                    break;
                }
                dragging = true;
                // The first drag step moves by the whole distance from the down point, because
                // lastX is not advanced during the slop phase. The position is clamped so the
                // button stays inside the parent. If the parent is narrower than the button, the
                // clamp pins it at 0.
                setX(clamp(getX() + x - lastX, parent.getWidth() - getWidth()));
                setY(clamp(getY() + y - lastY, parent.getHeight() - getHeight()));
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // The side is chosen by the button's centre. For example, in a 1080 px parent
                    // a 200 px button at x 400 has its centre at 500, which is less than 540, so
                    // it slides to 0. At x 500 its centre is 600, so it slides to 880.
                    boolean left = getX() + getWidth() / 2f < parent.getWidth() / 2f;
                    animate().x(left ? 0 : parent.getWidth() - getWidth()).setDuration(200).start();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                break;
        }
        // Every event is consumed, which keeps the rest of the gesture coming to this view.
        return true;
    }

    private static float clamp(float value, float max) {
        return Math.max(0, Math.min(value, max));
    }
}
