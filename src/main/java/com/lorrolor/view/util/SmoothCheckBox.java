/*
 * The drawing comes only from the checked flag. setChecked stores the flag, calls invalidate so
 * onDraw repaints, and then calls the listener. Both toggle and the click listener set in the
 * constructor go through setChecked, so taps and code changes take the same path.
 */
package com.lorrolor.view.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * A round check box: a grey ring when off, a green disc with a white tick when on. A tap toggles
 * it, and every setChecked call reports the state to the listener.
 */
public class SmoothCheckBox extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }

    /**
     * Created once and reused on every draw, so onDraw allocates nothing; the tick path is reset
     * before each use.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes the view take taps, so the click listener calls toggle.
        setClickable(true);
        setOnClickListener(v -> toggle());
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle fits the shorter side, less 2px for the stroke. For a 48×40 view, size is 40,
        // radius 18 and the centre is (24, 20).
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2f - 2f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(0x2E, 0x9E, 0x4F));
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            // The tick stroke is a tenth of the size, 4px at size 40, while the off ring uses a
            // twelfth.
            paint.setStrokeWidth(size / 10f);
            paint.setColor(Color.WHITE);
            tick.reset();
            // The tick goes left, down to the bottom point, then up to the right. With centre (24,
            // 20) and radius 18 its points are (15, 20), (21.75, 26) and (33, 14).
            tick.moveTo(cx - radius / 2f, cy);
            tick.lineTo(cx - radius / 8f, cy + radius / 3f);
            tick.lineTo(cx + radius / 2f, cy - radius / 3f);
            canvas.drawPath(tick, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(size / 12f);
            paint.setColor(Color.GRAY);
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
