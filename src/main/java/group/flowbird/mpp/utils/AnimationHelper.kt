/*
 * Runs short decelerating view animations: a fade through ViewPropertyAnimator and a translation
 * through a ValueAnimator, both lasting 230 ms. The shared isAnimationRunning flag is set only
 * when a translation starts. It is cleared when a translation ends or is cancelled, and when a
 * fade ends, so callers can check whether a translation is in progress.
 */
package group.flowbird.mpp.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

object AnimationHelper {
    const val DEFAULT_ANIMATION_DURATION_MS: Long = 230
    var isAnimationRunning: Boolean = false

    private fun updateTranslationX(view: View ,runOnUpdate: ((Float) -> Unit)?, animation: ValueAnimator) {
        // The cast holds because translation builds its animator with ofFloat.
        val newValue = animation.animatedValue as Float
        view.translationX = newValue
        runOnUpdate?.invoke(newValue)
    }

    private fun setNotRunningAndInvoke(runOnEnd: (() -> Unit)?) {
        isAnimationRunning = false
        runOnEnd?.invoke()
    }

    private fun updateTranslationY(view: View ,runOnUpdate: ((Float) -> Unit)?, animation: ValueAnimator) {
        val newValue = animation.animatedValue as Float
        view.translationY = newValue
        runOnUpdate?.invoke(newValue)
    }

    fun fade(view: View, toAlpha: Float, onAnimationEnd: (() -> Unit)? = null) {
        view.animate().alpha(toAlpha).apply {
            interpolator = DecelerateInterpolator()
            duration = DEFAULT_ANIMATION_DURATION_MS
            withEndAction {
                setNotRunningAndInvoke(onAnimationEnd)
            }
        }.start()
    }

    fun translation(
        view: View,
        isXDirected: Boolean,
        fromPosition: Float,
        toPosition: Float,
        onUpdate: ((Float) -> Unit)? = null,
        onAnimationEnd: (() -> Unit)? = null
    ) {
        // For example, going from 0f to 300f, each frame writes the decelerating interpolated
        // value to translationX or translationY and passes it to onUpdate. Most of the 300 pixels
        // are therefore covered early in the 230 ms.
        val animator = ValueAnimator.ofFloat(fromPosition, toPosition)
        animator.duration = DEFAULT_ANIMATION_DURATION_MS
        animator.interpolator = DecelerateInterpolator()
        if (isXDirected){
            animator.addUpdateListener { updateTranslationX(view,onUpdate, it) }
        }else{
            animator.addUpdateListener { updateTranslationY(view,onUpdate, it) }
        }
        animator.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) = setNotRunningAndInvoke(onAnimationEnd)
                // Android calls onAnimationEnd after a cancel too, so the end callback still runs
                // for a cancelled translation.
                override fun onAnimationCancel(animation: Animator) {
                    isAnimationRunning = false
                }

                override fun onAnimationRepeat(animation: Animator) {}
            }
        )
        // Set just before start so the flag stays true for the whole run.
        isAnimationRunning = true
        animator.start()
    }
}
