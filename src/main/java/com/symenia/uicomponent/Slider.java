/*
 * Custom-drawn seek bar whose round thumb has a radius of a quarter of the view's height.
 * onTouchEvent turns the finger's x into a value from 0 to 100 and redraws on every event, and
 * onDraw turns that value back into a thumb position over the same inset span. A dragging flag,
 * set on touch down and cleared on lift or cancel, is the only state shared between touch handling
 * and setValue.
 */
package com.symenia.uicomponent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.symenia.R;

/**
 * Seek bar from 0 to 100. The thumb follows a drag; the listener hears the value where the finger
 * lifts, a tap included. setValue from code is ignored during a drag, so the progress loop does
 * not pull the thumb back.
 */
public class Slider extends View {

    public interface OnValueChangedListener {
        void onValueChanged(int value);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnValueChangedListener onValueChangedListener;
    private int value = 0;
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL; while it is true, setValue
     * returns without storing anything.
     */
    private boolean dragging = false;

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.onValueChangedListener = listener;
    }

    public void setValue(int value) {
        if (dragging) return;
        // Out-of-range input is clamped, e.g. 130 stores 100 and -5 stores 0.
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    private float radius() {
        // The track is inset by this radius at both ends, so the thumb circle stays inside the
        // view.
        return getHeight() / 4f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float r = radius();
        float x = Math.max(r, Math.min(getWidth() - r, event.getX()));
        // Computed for every action, MOVE included, before the switch. For example, width 220 and
        // height 40 give r = 10 and a span of 200, so a finger at x = 110 gives 100 * 100 / 200 =
        // 50, and a finger at x = 5 is clamped to 10 and gives 0. The Math.max keeps the divisor
        // at least 1 when the view is no wider than the thumb.
        value = (int) ((x - r) * 100 / Math.max(1f, getWidth() - 2 * r));
        invalidate();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // Only a lift reports a value, namely the one computed from this UP event's
                // position; a cancel reports nothing.
                if (onValueChangedListener != null) onValueChangedListener.onValueChanged(value);
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Claiming every event keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        float cy = getHeight() / 2f;
        // This is the inverse of the touch mapping: value 50 on width 220 puts the thumb at x =
        // 110.
        float x = r + (getWidth() - 2 * r) * value / 100f;
        trackPaint.setStrokeWidth(r / 2);
        progressPaint.setStrokeWidth(r / 2);
        canvas.drawLine(r, cy, getWidth() - r, cy, trackPaint);
        canvas.drawLine(r, cy, x, cy, progressPaint);
        canvas.drawCircle(x, cy, r, progressPaint);
    }
}
