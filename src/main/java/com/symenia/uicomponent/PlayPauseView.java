package com.symenia.uicomponent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.symenia.R;

/**
 * Round play/pause button. Play() marks the song as playing and shows the pause bars; Pause()
 * marks it paused and shows the play triangle (the selected state tells which). Drawn faded
 * while disabled.
 */
public class PlayPauseView extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        iconPaint.setColor(Color.BLACK);
        setClickable(true);
    }

    // The shown state is the view's selected state, which redraws it.
    public void Play() {
        setSelected(true);
    }

    public void Pause() {
        setSelected(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        int alpha = isEnabled() ? 255 : 100;
        circlePaint.setAlpha(alpha);
        iconPaint.setAlpha(alpha);
        canvas.drawCircle(cx, cy, r, circlePaint);
        float s = r * 0.4f;
        if (isSelected()) {
            // two pause bars
            canvas.drawRect(cx - s, cy - s, cx - s / 3, cy + s, iconPaint);
            canvas.drawRect(cx + s / 3, cy - s, cx + s, cy + s, iconPaint);
        } else {
            // play triangle, nudged right to look centred
            path.reset();
            path.moveTo(cx - s * 0.7f, cy - s);
            path.lineTo(cx + s, cy);
            path.lineTo(cx - s * 0.7f, cy + s);
            path.close();
            canvas.drawPath(path, iconPaint);
        }
    }
}
