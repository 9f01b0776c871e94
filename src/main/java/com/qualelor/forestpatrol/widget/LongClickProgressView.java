/*
 * A round press button drawn on a canvas. A short tap is a normal click. With the ring shown,
 * holding the button starts a 1.5 s linear animation that fills a white arc from the top. When the
 * animation completes, onFinish fires. Releasing before that fires onCancel. All this state lives
 * in one animator plus the progress and finished fields, and it is reset on up, cancel and detach.
 */
package com.qualelor.forestpatrol.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;

/**
 * 圆形长按按钮：轻点为普通点击；显示圆环时按住直到圆环走满（1.5 秒）回调 onFinish，
 * 提前松手回调 onCancel。不显示圆环时只作普通按钮。
 */
public class LongClickProgressView extends View {
    /**
     * Hold time in milliseconds for the ring to fill completely.
     */
    private static final long HOLD_DURATION = 1500;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    private boolean ringShow = true;
    /**
     * Fraction of the ring filled, from 0 to 1; onDraw turns it into sweep degrees.
     */
    private float progress;
    /**
     * Set when the hold completes and consumed on the next ACTION_UP, so releasing after a
     * finished hold fires neither a click nor onCancel.
     */
    private boolean finished;
    /**
     * Only one hold animator exists at a time; it is null when no hold is running.
     */
    private ValueAnimator animator;
    private OnLongClickStateListener listener;

    public LongClickProgressView(Context context) {
        this(context, null);
    }

    public LongClickProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        centerPaint.setColor(Color.rgb(10, 153, 123));
        ringPaint.setStyle(Paint.Style.STROKE);
        // Stroke is 4 dp in pixels, so at density 3 it is 12 px; onDraw also uses this width to
        // inset the circles.
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(Color.argb(80, 255, 255, 255));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4 * density);
        progressPaint.setColor(Color.WHITE);
        // Clickable so that performClick and the pressed state behave like a normal button.
        setClickable(true);
    }

    public interface OnLongClickStateListener {
        void onFinish(LongClickProgressView v);

        void onCancel();
    }

    public void setOnLongClickStateListener(OnLongClickStateListener listener) {
        this.listener = listener;
    }

    public void setRingShow(boolean ringShow) {
        this.ringShow = ringShow;
        invalidate();
    }

    public void setCenterColor(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false, so the gesture goes to views underneath.
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Clears any leftover finish flag from an earlier gesture before a new hold
                // starts.
                finished = false;
                setPressed(true);
                // Without the ring no animation runs, so only a click can follow.
                if (ringShow) startHold();
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                // The hold is stopped before the branch, so a completion cannot fire after the
                // release has been decided.
                stopHold();
                if (finished) {
                    finished = false;
                } else if (!ringShow || event.getEventTime() - event.getDownTime() < ViewConfiguration.getLongPressTimeout()) {
                    performClick();
                } else if (listener != null) {
                    listener.onCancel();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                stopHold();
                // A cancelled gesture gives no callback at all and clears the flag, so the next
                // gesture starts fresh.
                finished = false;
                return true;
        }
        // Every action is consumed, so MOVE events keep coming to this view during a hold.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void startHold() {
        // Stops any running animator, so two holds never fill the ring at the same time.
        stopHold();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(HOLD_DURATION);
        // Linear timing keeps the arc in step with time: 750 ms in, progress is 0.5 and the arc
        // sweeps 180°.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Kept per animator, because cancel() also calls onAnimationEnd; without this flag a
            // cancelled hold would count as finished.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) return;
                finished = true;
                // The ring empties as soon as the hold completes, while finished waits for the
                // finger to lift.
                progress = 0;
                invalidate();
                if (listener != null) listener.onFinish(LongClickProgressView.this);
            }
        });
        animator.start();
    }

    private void stopHold() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Resets the arc even when no animator was running, so an up or cancel always redraws an
        // empty ring.
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the animator on detach, so onFinish cannot fire for a view that is no longer
        // shown.
        stopHold();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The ring sits one stroke width inside the smaller half-size. For a 120×100 px view with
        // a 12 px stroke: cx 60, cy 50, ring radius 38, and the centre disc has radius 26.
        float radius = Math.min(cx, cy) - stroke;
        // A view too small for the stroke draws nothing, rather than drawing circles with a
        // negative radius.
        if (radius <= 0) return;
        canvas.drawCircle(cx, cy, radius - stroke, centerPaint);
        if (ringShow) {
            arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            canvas.drawCircle(cx, cy, radius, ringPaint);
            // The arc starts at the top (−90°) and sweeps 360 × progress degrees clockwise;
            // nothing is drawn at progress 0.
            if (progress > 0) canvas.drawArc(arcRect, -90, 360 * progress, false, progressPaint);
        }
    }
}
