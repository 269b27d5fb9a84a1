package group.flowbird.mobile.feedback.sdk.screenrecorder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Floating button shown while the screen is recorded: a red dot in a ring that pulses with
 * animationProgress (0 to 1). Tapping it stops the recording.
 */
final class ScreenRecordButton extends View {

    private static final long PULSE_DURATION_MS = 1000;

    /**
     * Written by ButtonAnimationListener on every animation frame.
     */
    float animationProgress;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    ScreenRecordButton(Context context) {
        super(context);
        dotPaint.setColor(Color.RED);
        ringPaint.setColor(Color.RED);
        ringPaint.setStyle(Paint.Style.STROKE);
        animator.setDuration(PULSE_DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ButtonAnimationListener(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float centerX = getWidth() / 2f;
        final float centerY = getHeight() / 2f;
        final float radius = Math.min(centerX, centerY);
        canvas.drawCircle(centerX, centerY, radius / 2f, dotPaint);
        // The ring grows from the dot to the edge and fades out as it does.
        ringPaint.setStrokeWidth(radius / 8f);
        ringPaint.setAlpha((int) (255 * (1f - animationProgress)));
        canvas.drawCircle(centerX, centerY, radius / 2f + (radius / 2f - radius / 8f) * animationProgress, ringPaint);
    }
}
