/*
 * Lets its content slide sideways under the finger to reveal sibling views, then snap open or shut
 * on release. Each layout reads the reveal limits from sibling views tagged "left" or "right" and
 * resets the view to closed. Touch handling turns horizontal drags into translationX changes,
 * limited by those bounds and by the swipe mode from XML, while short taps become clicks. On
 * release the distance moved decides between open and closed, and open and close notify the
 * listener only when the state actually changes.
 */
package group.flowbird.transit.customview

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import group.flowbird.mpp.R
import java.util.Calendar
import kotlin.math.abs

@StabilityInferred(parameters = 0)
class SwipeView : FrameLayout {
    private var swipeMode = SWIPE_MODE_RIGHT

    /**
     * These are the open positions for translationX. Both stay 0 until a tagged sibling is found,
     * and rightBound is stored as a negative offset.
     */
    private var leftBound = 0f
    private var rightBound = 0f
    /**
     * A drag may overshoot either open position by up to this many pixels. touchSlop is the
     * movement in pixels needed before a drag is recognised.
     */
    private val maxDistance = 300f
    private val touchSlop = 25f

    private var isSwiping = false
    private var isOpen = false
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var downTime = 0L
    private var swipeEnabled = true

    private var swipeListener: SwipeViewListener? = null

    constructor(context: Context) : super(context) {
        readAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    /**
     * Every layout pass re-reads the bounds and snaps back to closed without animation, so an open
     * row closes and fires onClose whenever it is laid out again.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        bindTaggedChildren()
        close(false)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = if (swipeEnabled) {
        handleTouch(event)
    } else {
        super.onTouchEvent(event)
    }

    fun enableSwiping(state: Boolean) {
        swipeEnabled = state
    }

    fun isOpen(): Boolean = isOpen

    fun setOnSwipeViewListener(listener: SwipeViewListener?) {
        swipeListener = listener
    }

    /**
     * Without attributes the mode stays right-only. Otherwise it comes from attribute index 0, and
     * the typed array is recycled even if reading fails.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs == null) return
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.SwipeView, 0, 0)
        try {
            swipeMode = ta.getInteger(0, SWIPE_MODE_RIGHT)
        } finally {
            ta.recycle()
        }
    }

    /**
     * Scans every child of the parent, including this view, and ignores tags that are not Strings.
     * The parent must be a ViewGroup or the cast throws.
     */
    private fun bindTaggedChildren() {
        val group = parent as ViewGroup
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child.tag != null && child.tag is String) {
                recordBound(child, child.tag as String)
            }
        }
    }

    /**
     * leftBound becomes the right edge of the "left" sibling. rightBound is the distance from the
     * "right" sibling's left edge to the root view's right edge, negated so it works as a leftward
     * translation. Other tags are skipped.
     */
    private fun recordBound(child: View, tag: String) {
        when (tag) {
            "left" -> leftBound = child.right.toFloat()
            "right" -> rightBound = -(rootView.right - child.left).toFloat()
        }
    }

    private fun handleTouch(event: MotionEvent): Boolean {
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                downTime = Calendar.getInstance().timeInMillis
                recordDownPosition(event)
            }

            MotionEvent.ACTION_MOVE -> {
                // The first move beyond the slop only decides the direction. A mostly vertical
                // drag returns false without starting a swipe. A horizontal one locks swiping and
                // stops every ancestor from intercepting later events, and translation starts on
                // the next move.
                if (!isSwiping && exceedsSlop(event)) {
                    if (!isHorizontalSwipe(event)) return false
                    isSwiping = true
                    requestDisallowIntercept(parent)
                } else if (isSwiping) {
                    onSwipeMove(event)
                }
                // Updated on every move, so each delta is measured from the previous event.
                lastX = event.rawX
            }

            MotionEvent.ACTION_UP -> {
                // A release that never became a swipe and comes within 1200 ms of the down event
                // counts as a tap. Slower releases without a swipe fall through to the snap logic.
                if (!isSwiping && Calendar.getInstance().timeInMillis - downTime < 1200) {
                    callOnClick()
                    return super.onTouchEvent(event)
                }
                isSwiping = false
                onSwipeRelease(event)
            }

            MotionEvent.ACTION_CANCEL -> {
                isSwiping = false
                onSwipeRelease(event)
            }
        }
        return true
    }

    private fun recordDownPosition(event: MotionEvent) {
        downX = event.rawX
        downY = event.rawY
        lastX = downX
    }

    private fun exceedsSlop(event: MotionEvent): Boolean {
        val dx = abs(downX - event.rawX)
        val dy = abs(downY - event.rawY)
        return dx >= touchSlop || dy >= touchSlop
    }

    private fun isHorizontalSwipe(event: MotionEvent): Boolean =
        abs(downX - event.rawX) > abs(downY - event.rawY)

    private fun requestDisallowIntercept(view: ViewParent) {
        view.requestDisallowInterceptTouchEvent(true)
        if (view.parent != null) requestDisallowIntercept(view.parent)
    }

    private fun onSwipeMove(event: MotionEvent) {
        val delta = -(lastX - event.rawX)
        applyDelta(delta)
    }

    private fun applyDelta(delta: Float) {
        if (delta == 0f) return
        val clamped = clampTranslation(delta)

        // RIGHT accepts only non-negative positions and LEFT only non-positive ones. BOTH accepts
        // anything while closed, but once open it keeps the row on the side it opened to. Any
        // rejected position resets translationX to 0, and unknown modes allow everything.
        val allowed = when (swipeMode) {
            SWIPE_MODE_RIGHT -> clamped >= 0
            SWIPE_MODE_LEFT -> clamped <= 0
            SWIPE_MODE_BOTH -> when {
                !isOpen -> true
                translationX < 0f -> clamped <= 0
                translationX > 0f -> clamped >= 0
                else -> false
            }

            else -> true
        }

        translationX = if (allowed) clamped.toFloat() else 0f
    }

    /**
     * Keeps the result within rightBound minus maxDistance and leftBound plus maxDistance, then
     * truncates it. For example, with leftBound 200, translationX 450 plus delta 100 gives 550,
     * which is clamped to 500.
     */
    private fun clampTranslation(delta: Float): Int {
        var result = translationX + delta
        if (result < rightBound - maxDistance) {
            result = rightBound - maxDistance
        } else if (result > leftBound + maxDistance) {
            result = leftBound + maxDistance
        }
        return result.toInt()
    }

    /**
     * Snaps open once past half of an open position. With leftBound 200, a translation of 120
     * exceeds 100 and animates to 200. With rightBound -200, a translation of -150 opens to -200,
     * and anything in between closes.
     */
    private fun onSwipeRelease(event: MotionEvent) {
        when {
            translationX > leftBound / 2 -> open(true, leftBound.toInt())
            translationX < rightBound / 2 -> open(true, rightBound.toInt())
            else -> close(true)
        }
    }

    /**
     * onOpen fires only on a change from closed to open, so moving to the other side while already
     * open gives no second callback.
     */
    private fun open(isNeedAnimation: Boolean, endPoint: Int) {
        if (!isOpen) {
            swipeListener?.onOpen()
        }
        isOpen = true

        if (isNeedAnimation) {
            ObjectAnimator.ofFloat(this, "translationX", translationX, endPoint.toFloat()).start()
        } else {
            translationX = endPoint.toFloat()
        }
    }

    /**
     * Callers can also close the view from code. onClose fires only when the view was open before.
     */
    fun close(isNeedAnimation: Boolean) {
        if (isOpen) {
            swipeListener?.onClose()
        }
        isOpen = false

        if (isNeedAnimation) {
            ObjectAnimator.ofFloat(this, "translationX", translationX, 0f).start()
        } else {
            translationX = 0f
        }
    }

    companion object {
        const val SWIPE_MODE_LEFT = 2
        const val SWIPE_MODE_RIGHT = 1
        const val SWIPE_MODE_BOTH = 4
    }
}
