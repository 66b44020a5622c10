// Stand-in for BubbleSeekBar (com.xw.repo), which no registry serves: a plain slider that keeps its range and progress.
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BubbleSeekBar extends View {

    protected float mMin = 0f;
    protected float mMax = 100f;
    protected float mProgress = 0f;

    protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfigBuilder getConfigBuilder() {
        return new ConfigBuilder(this);
    }

    public int getProgress() {
        return Math.round(mProgress);
    }

    // wrap_content gives the bar 40dp of height.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (40 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    // Dragging moves the progress to the touched point, within the range.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Sets the progress straight from the touch position and notifies no progress listener,
        // which the library's bar does.
        if (!isEnabled() || getWidth() == 0) {
            return false;
        }
        float ratio = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        mProgress = mMin + (mMax - mMin) * ratio;
        invalidate();
        return true;
    }

    /**
     * Draws only a grey track, a dot and the rounded progress; the library's bar also shows its
     * floating bubble while dragging.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float ratio = mMax > mMin ? (mProgress - mMin) / (mMax - mMin) : 0f;
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, y, getWidth(), y, mPaint);
        mPaint.setColor(isEnabled() ? Color.BLUE : Color.GRAY);
        canvas.drawCircle(getWidth() * ratio, y, y / 2f, mPaint);
        canvas.drawText(String.valueOf(getProgress()), getWidth() * ratio, y / 2f, mPaint);
    }

    public static class ConfigBuilder {
        private BubbleSeekBar mBar;
        private float mMin;
        private float mMax;
        private float mProgress;

        ConfigBuilder(BubbleSeekBar bar) {
            mBar = bar;
            mMin = bar.mMin;
            mMax = bar.mMax;
            mProgress = bar.mProgress;
        }

        public ConfigBuilder min(float min) {
            mMin = min;
            return this;
        }

        public ConfigBuilder max(float max) {
            mMax = max;
            return this;
        }

        public ConfigBuilder progress(float progress) {
            mProgress = progress;
            return this;
        }

        // The progress is kept within the new range.
        public void build() {
            mBar.mMin = mMin;
            mBar.mMax = mMax;
            mBar.mProgress = Math.max(mMin, Math.min(mMax, mProgress));
            mBar.invalidate();
        }
    }
}
