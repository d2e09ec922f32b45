/*
 * Lyric view that loads an .lrc text on a background thread into a time-sorted map, then publishes
 * it on the main thread as two parallel lists of start times and line texts. setCurrentTimeMillis
 * picks the index of the highlighted line. onDraw lays out each line at a fixed pitch above or
 * below the vertical centre according to its distance from that index, and onTouchEvent uses the
 * same pitch to map a tap back to a line. lyricPath marks which load is current, so a result that
 * arrives after a newer load or a reset is dropped.
 */
package com.symenia.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.symenia.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows an .lrc lyric ("[mm:ss.xx]line"), centred on the line of the current time, which is
 * highlighted. While playable and touchable, a tap on a line reports that line's time.
 */
public class LyricView extends View {

    public interface OnPlayerClickListener {
        void onPlayerClicked(long progress, String content);
    }

    /**
     * Group 1 is minutes and group 2 is seconds with an optional fraction, so "[01:02.50]" yields
     * 1 and 2.50.
     */
    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d+):(\\d+(?:\\.\\d+)?)\\]");

    /**
     * Lets the reader thread hand its result to the main thread, where the lists are replaced and
     * the view redrawn.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * times.get(i) is when lines.get(i) starts, in ascending order; both lists are swapped for new
     * ones rather than changed in place.
     */
    private List<Long> times = new ArrayList<>();
    private List<String> lines = new ArrayList<>();
    private String message = "";
    private String lyricPath;
    /**
     * Index into lines of the highlighted line, which is drawn at the vertical centre.
     */
    private int currentLine = 0;
    private float lineSpace = 0;
    private boolean playable = false, touchable = false;
    private OnPlayerClickListener onPlayerClickListener;

    public LyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.LTGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        highlightPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        highlightPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The path is a local file or, for a song from the server, the address of its lyric. It is
     * read off the main thread; a lyric that cannot be read leaves the view empty.
     */
    public void setLyricFile(final String path, final String charset) {
        // Clearing first empties the view while loading and sets lyricPath to null just before the
        // new path is stored.
        reset("");
        lyricPath = path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final TreeMap<Long, String> lyric = new TreeMap<>();
                try {
                    // An existing local file is read directly; any other path is opened as a URL.
                    // A string that is neither a file nor a valid URL throws an IOException, which
                    // is caught and leaves the lyric empty.
                    InputStream input = new File(path).exists() ? new FileInputStream(path) : new URL(path).openStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input, charset));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // A line may carry several time tags; the text follows the last one.
                        Matcher matcher = TIME_TAG.matcher(line);
                        List<Long> lineTimes = new ArrayList<>();
                        int textStart = 0;
                        // Tags count only when they are back to back from the start of the line.
                        // For example, "[00:10.00][01:20.00]Hi" gives times 10000 and 80000, both
                        // with the text "Hi"; a line that does not open with a time tag
                        // contributes nothing.
                        while (matcher.find() && matcher.start() == textStart) {
                            // For example, "[01:02.50]" gives 1 * 60000 + 2.5 * 1000 = 62500 ms.
                            lineTimes.add(Long.parseLong(matcher.group(1)) * 60000 + (long) (Double.parseDouble(matcher.group(2)) * 1000));
                            textStart = matcher.end();
                        }
                        // The TreeMap keeps its keys sorted, so the published lists come out in
                        // time order; a repeated time keeps the text of the later line.
                        for (Long time : lineTimes) lyric.put(time, line.substring(textStart).trim());
                    }
                    reader.close();
                } catch (IOException ignored) {
                }
                // Posted even after a read error, with whatever was parsed before the failure.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A later setLyricFile or reset wins over this one.
                        if (!path.equals(lyricPath)) return;
                        times = new ArrayList<>(lyric.keySet());
                        lines = new ArrayList<>(lyric.values());
                        // The first line stays highlighted until the next setCurrentTimeMillis
                        // call.
                        currentLine = 0;
                        invalidate();
                    }
                });
            }
        }).start();
    }

    /**
     * Drops the lyric and shows the text instead.
     */
    public void reset(String text) {
        lyricPath = null;
        times = new ArrayList<>();
        lines = new ArrayList<>();
        message = text;
        currentLine = 0;
        invalidate();
    }

    /**
     * The current line is the last one whose time has come.
     */
    public void setCurrentTimeMillis(long time) {
        int line = 0;
        while (line + 1 < times.size() && times.get(line + 1) <= time) line++;
        // Redrawing only on a change keeps frequent progress updates from redrawing an unchanged
        // view.
        if (line != currentLine) {
            currentLine = line;
            invalidate();
        }
    }

    public void setLineSpace(float dp) {
        lineSpace = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        invalidate();
    }

    public void setTextSize(float sp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        textPaint.setTextSize(px);
        highlightPaint.setTextSize(px);
        invalidate();
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public void setOnPlayerClickListener(OnPlayerClickListener listener) {
        this.onPlayerClickListener = listener;
    }

    private float lineHeight() {
        // Distance between consecutive baselines; drawing and tap mapping share it, so taps land
        // on the rows as drawn.
        return textPaint.getTextSize() + lineSpace;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a lyric, or when not both playable and touchable, the default View handling
        // applies.
        if (!playable || !touchable || lines.isEmpty()) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int line = currentLine + Math.round((event.getY() - getHeight() / 2f) / lineHeight());
            // Taps above the first line or below the last fall outside the range and are ignored.
            if (line >= 0 && line < lines.size() && onPlayerClickListener != null) {
                onPlayerClickListener.onPlayerClicked(times.get(line), lines.get(line));
            }
        }
        // Consuming every event, DOWN included, is what lets the matching UP arrive here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        // from the middle of a line to its baseline
        float baseline = -(textPaint.ascent() + textPaint.descent()) / 2;
        float centre = getHeight() / 2f;
        if (lines.isEmpty()) {
            canvas.drawText(message, x, centre + baseline, textPaint);
            return;
        }
        for (int i = 0; i < lines.size(); i++) {
            // The current line sits at the centre, and line i sits (i - currentLine) rows above or
            // below it.
            float y = centre + (i - currentLine) * lineHeight();
            // Lines more than one row outside the view are skipped.
            if (y < -lineHeight() || y > getHeight() + lineHeight()) continue;
            canvas.drawText(lines.get(i), x, y + baseline, i == currentLine ? highlightPaint : textPaint);
        }
    }
}
