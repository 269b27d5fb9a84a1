/*
 * On each animation frame, stores the animator's value in the button's animationProgress and
 * invalidates the button so it repaints at that progress.
 */
package group.flowbird.mobile.feedback.sdk.screenrecorder;

import android.animation.ValueAnimator;

final class ButtonAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final ScreenRecordButton button;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        button.animationProgress = (Float) valueAnimator.getAnimatedValue();
        button.invalidate();
    }

    ButtonAnimationListener(ScreenRecordButton button) {
        this.button = button;
    }
}
