package com.symenia.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.symenia.R;

import java.util.Random;

/**
 * Three bouncing bars that mark the playing row. The view redraws itself every 150 ms while it
 * is drawn; a hidden view is not drawn, which ends the loop until it shows again.
 */
public class MusicVisualizer extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();

    public MusicVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float barWidth = getWidth() / 5f;
        for (int i = 0; i < 3; i++) {
            float left = barWidth * (2 * i);
            float top = getHeight() * (0.2f + 0.7f * random.nextFloat());
            canvas.drawRect(left, top, left + barWidth, getHeight(), paint);
        }
        postInvalidateDelayed(150);
    }
}
