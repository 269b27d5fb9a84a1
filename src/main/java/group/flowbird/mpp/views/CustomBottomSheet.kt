/*
 * A sliding bottom sheet with two parts: a scrollable column (optional top bar, header, main
 * content) and a bottom container for controls, moving between the Hidden, Collapsed and Expanded
 * states. setContent installs the views, measures them to derive headerOffset and expandedOffset,
 * and on first use slides both parts in. Touches on the sheet or its scroll view go to
 * handleTouch: flings step the state, drags change translationY and request layout, and releases
 * settle to the nearer state or hide. setState runs the matching animate method, whose completion
 * records the state and tells stateListener. onMeasure clamps translationY and onLayout places the
 * children from it.
 */
package group.flowbird.mpp.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.google.zxing.common.detector.MathUtils

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.CustomBottomSheetBinding
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.AnimationHelper
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

import javax.inject.Inject

import kotlin.math.abs

@Suppress("LongParameterList")
class CustomBottomSheet(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * Sum of the top bar, header and stars container heights, or the whole main content's height
     * when there is no stars container. Set in setContent. animateCollapse does nothing while
     * Collapsed at or below it.
     */
    private var headerOffset = 0f
    /**
     * headerOffset plus the bottom content height. This is the translationY that animateCollapse
     * moves to, and settleSheet compares maxTranslation against it.
     */
    private var expandedOffset = 0f
    /**
     * Visible sheet height in pixels. onMeasure uses it as the measured height and onLayout, less
     * the top bar above the scroll view, as the scroll view's bottom edge. Zero means "recompute
     * from content" on the next measure.
     */
    private var translationY = 0f
    /**
     * Time in milliseconds of the last ACTION_DOWN, used on release to spot a short tap.
     */
    private var lastTapTime = 0L
    /**
     * Label whose text switches to the close question on collapse and the open question on expand.
     * It is the header's textHandle unless setContent swaps in the details link.
     */
    private var handleTextView: TextView? = null
    /**
     * Child of the main content whose height setContent matches to the bottom content height.
     */
    private var mainContentView: View? = null
    private var closeStickerView: View? = null
    private var scrollContent: View? = null
    private var headerContent: View? = null
    private var bottomContent: View? = null
    private var topBarContent: View? = null

    /**
     * Filled by the first init block. If rootComponent is null it stays unset, and reading it on
     * the next line throws.
     */
    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    private val binding: CustomBottomSheetBinding

    /**
     * Id of the pointer whose moves drag the sheet; -1 until the first ACTION_DOWN.
     */
    private var activePointerId = -1

    /**
     * Changed only by setState completions and by setContent's first inflation, which sets
     * Collapsed directly.
     */
    var currentState = BottomSheetState.Hidden
        private set

    private var touchStartY = 0f
    private var touchStartX = 0f
    /**
     * Scroll offset of the scroll view at ACTION_DOWN, added to every drag step.
     */
    private var scrollStartY = 0
    /**
     * Upper bound for translationY, recomputed in each onMeasure.
     */
    private var maxTranslation = 0f

    /**
     * Cleared by onHideComplete, so it must be set again after each hide.
     */
    var stateListener: StateListener? = null

    private var uiParams: UiParams

    /**
     * Initializers run in declaration order, so this block runs before gestureDetector and the
     * second init block.
     */
    init {
        ApplicationParkeon.rootComponent?.inject(this)
        uiParams = dynamicUiParamsManager.retrieveUiParams()
    }

    /**
     * Only onFling acts. Every other callback returns false so that handleTouch goes on with its
     * own handling.
     */
    private val gestureDetector = GestureDetectorCompat(context, object : GestureDetector.OnGestureListener {
        override fun onDown(e: MotionEvent): Boolean {
            return false
        }

        override fun onShowPress(e: MotionEvent) {

        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return false
        }

        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            return false
        }

        override fun onLongPress(e: MotionEvent) {

        }

        // Steps the state one notch per fling. Downward goes Expanded→Collapsed→Hidden; upward
        // goes only Collapsed→Expanded. For example, e1.y 100 and e2.y 300 while Expanded gives
        // Collapsed. Returning true makes handleTouch skip that event.
        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val distance = abs(e1.y - e2.y)

            // Minimum vertical travel in raw pixels; it is not scaled by density.
            val slideMargin = 24f

            if (distance < slideMargin) {
                return false
            }

            if (e1.y < e2.y) {
                when (currentState) {
                    BottomSheetState.Expanded -> setState(BottomSheetState.Collapsed)
                    BottomSheetState.Collapsed -> setState(BottomSheetState.Hidden)
                    BottomSheetState.Hidden -> return false
                }
            } else {
                when (currentState) {
                    BottomSheetState.Collapsed -> setState(BottomSheetState.Expanded)
                    else -> return false
                }
            }

            return true
        }
    })

    init {
        val displayMetrics = DisplayMetrics()

        val windowManager = (context as FragmentActivity).windowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        // Attaches the inflated layout to this view. Routing the scroll view's touches to
        // onTouchEvent lets drags that start on the content also move the sheet.
        binding = CustomBottomSheetBinding.inflate(LayoutInflater.from(context), this, true)
        binding.scrollLayout.scrollView.setOnTouchListener(createTouchListener())

        (context as? FragmentActivity)?.theme?.obtainStyledAttributes(
                intArrayOf(android.R.attr.actionBarSize)
        )?.let {
            it.getDimension(0, 0f)
            it.recycle()
        }
    }

    // Forwards touches on the scroll view to the sheet's own drag handling
    @SuppressLint("ClickableViewAccessibility")
    private fun createTouchListener(): View.OnTouchListener {
        return View.OnTouchListener { _: View, event: MotionEvent -> onTouchEvent(event) }
    }

    /**
     * Replaces the scroll view's only child; null just empties it.
     */
    private fun setScrollContent(value: View?) {
        scrollContent = value
        binding.scrollLayout.scrollView.apply {
            removeAllViews()
            scrollContent?.run {
                addView(this)
            }
        }
    }

    private fun setHeaderContent(value: View?) {
        headerContent = value
        binding.scrollLayout.header.root.apply {
            removeAllViews()
            headerContent?.run {
                addView(this)
            }
        }
    }

    /**
     * A null event falls back to the ConstraintLayout handling. handleTouch returns false only for
     * a move that should scroll the content instead of the sheet.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            return handleTouch(event)
        }

        return super.onTouchEvent(event)
    }

    /**
     * No bounds check here; the next onMeasure clamps translationY to its allowed range.
     */
    private fun applyDrag(dy: Float) {

        translationY += dy

        requestLayout()
    }

    /**
     * Shows the container only when a view is given; clearing it leaves the visibility unchanged.
     */
    private fun setTopBarContent(value: View?) {
        topBarContent = value
        binding.scrollLayout.topBarContainer.apply {
            removeAllViews()
            topBarContent?.run {
                this@apply.visibility = VISIBLE
                this@apply.addView(this)
            }
        }
    }

    /**
     * If all content fits below expandedOffset, the only settled state is Expanded. Otherwise half
     * of maxTranslation decides. With maxTranslation 800, a translationY of 350 gives Collapsed
     * and 500 gives Expanded.
     */
    private fun settleSheet() {
        val middle = maxTranslation / 2

        if (maxTranslation <= expandedOffset) {
            setState(BottomSheetState.Expanded)
            return
        }

        if (translationY < middle) {
            setState(BottomSheetState.Collapsed)
        } else {
            setState(BottomSheetState.Expanded)
        }
    }

    /**
     * The controls also slide away unless the bottom view is a BottomSheetControlsView in
     * reservation mode. The column first slides down past its own height, plus the bottom height
     * in that case. Then the bottom container slides down by its height before onHideComplete
     * runs.
     */
    private fun animateHide(afterAnimationAction: () -> Unit) {
        val withPayLaterAction = (bottomContent as? BottomSheetControlsView)?.isReservationMode != true

        val toPoint = if (withPayLaterAction)
            binding.scrollLayout.root.measuredHeight +
                    binding.bottomContainer.measuredHeight
        else binding.scrollLayout.root.measuredHeight


        AnimationHelper.translation(
                view = sheetRoot,
                isXDirected = false,
                fromPosition = binding.scrollLayout.root.y,
                toPosition = toPoint.toFloat()
        ) {
            if (withPayLaterAction) {
                AnimationHelper.translation(
                        view = binding.bottomContainer,
                        isXDirected = false,
                        fromPosition = 0f,
                        toPosition = binding.bottomContainer.measuredHeight.toFloat()
                ) {
                    onHideComplete(
                            afterAnimationAction,
                            true)
                }
            } else
                onHideComplete(afterAnimationAction, false)
        }
    }

    /**
     * The handle text changes even when the method returns early, and it then skips
     * afterAnimationAction, so setState leaves currentState as it was.
     */
    private fun animateCollapse(afterAnimationAction: (() -> Unit)?) {

        handleTextView?.setText(
                DynamicViewUtils.getTranslatedText(
                        context,
                        R.string.voucherDetailsCloseQuestion,
                ),
        )


        if (AnimationHelper.isAnimationRunning)
            return
        if (currentState == BottomSheetState.Collapsed && translationY <= headerOffset)
            return
        // Taller than the collapsed height while Expanded: the column slides down by the excess,
        // then its y resets and the height shrinks to expandedOffset. For example, 900 − 600
        // slides 300 pixels and leaves a 600-pixel sheet.
        if (currentState == BottomSheetState.Expanded && translationY > expandedOffset) {
            val diffLen = translationY - expandedOffset

            if (diffLen != 0f)
                AnimationHelper.translation(sheetRoot, false, 0f, diffLen) {
                    afterAnimationAction?.invoke()

                    sheetRoot.y = 0f
                    translationY = expandedOffset
                    requestLayout()
                }

            return
        }

        // Here fromY is expandedOffset and toY is zero, so the sheet is drawn moving up into
        // place at the new height.
        if (translationY == 0f) {
            val fromY: Float = expandedOffset - translationY
            val toY: Float = 0f
            translationY = expandedOffset
            requestLayout()

            if (fromY != toY)
                AnimationHelper.translation(sheetRoot, false, fromY, toY) {
                    afterAnimationAction?.invoke()
                }

        } else {
            // Every other case grows translationY from 0 to expandedOffset over 230 ms. The root
            // is hidden until the first frame's updateAnimatedValue shows it again.
            binding.root.visibility = View.GONE
            val animator = ValueAnimator.ofFloat(0f, expandedOffset)
            animator.addUpdateListener { animation: ValueAnimator -> updateAnimatedValue(this, animation) }
            animator.duration = 230
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    translationY = expandedOffset
                    afterAnimationAction?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            animator.start()
        }
    }

    /**
     * Like animateCollapse, an early return skips the completion callback. Otherwise it jumps to
     * full height first, then slides the column up from the growth distance. For example,
     * maxTranslation 1000 and translationY 600 start it at 400 below and move it to 0.
     */
    private fun animateExpand(afterAnimationAction: (() -> Unit)?) {

        handleTextView?.setText(
                DynamicViewUtils.getTranslatedText(
                        context,
                        R.string.voucherDetailsOpenQuestion
                ),
        )

        if (AnimationHelper.isAnimationRunning)
            return
        if (currentState == BottomSheetState.Expanded && translationY == maxTranslation) {
            return
        }

        var dy = 0f

        if (maxTranslation > 0f) {
            dy = (maxTranslation - translationY)
        }

        translationY = maxTranslation
        sheetRoot.y = 0f
        requestLayout()

        AnimationHelper.translation(sheetRoot, false, binding.scrollLayout.root.y + dy, 0f) {
            afterAnimationAction?.invoke()
        }
    }

    /**
     * The callback runs before stateListener is cleared, so the Hidden state still reaches the
     * listener.
     */
    internal fun onHideComplete(afterAnimationAction: (() -> Unit)?, isParkingMode: Boolean) {
        afterAnimationAction?.invoke()
        setScrollContent(null)
        stateListener = null
        setTopBarContent(null)
        binding.scrollLayout.scrollView.removeAllViews()

        // A zero translationY makes the next onMeasure take the content height again. The other
        // path keeps the bottom content and leaves translationY at the bottom container's height.
        if (isParkingMode) {
            translationY = 0f
            binding.bottomContainer.removeAllViews()
            setBottomContent(null)
        } else translationY = binding.bottomContainer.measuredHeight.toFloat()
    }

    /**
     * The gesture detector sees each event first; a handled fling ends processing here.
     */
    private fun handleTouch(ev: MotionEvent): Boolean {
        if (gestureDetector.onTouchEvent(ev)) {
            return true
        }

        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                for (i in 0 until ev.pointerCount) {
                    if (ev.getPointerId(i) == activePointerId) {
                        // At full height, the sheet moves only while the finger is below its start
                        // point (dy < 0) and the content is scrolled to the top. Otherwise
                        // returning false lets the scroll view scroll.
                        val isCollapsing = translationY == maxTranslation
                        val contentScrolled = binding.scrollLayout.scrollView.scrollY != 0
                        val y = ev.y
                        // dy counts from the down point, not the previous move, and each move adds
                        // it again. For example, start 500, y 540 and scrollStartY 0 take 40 off
                        // translationY on that event.
                        val dy = touchStartY - y

                        val scrollingUp = dy < 0

                        if (isCollapsing) {

                            if (!scrollingUp || contentScrolled) {
                                return false
                            }

                            applyDrag(dy + scrollStartY)
                        } else {
                            applyDrag(dy + scrollStartY)
                        }
                    }
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // A release within 500 ms and 15 px of the down point counts as a tap. It is
                // consumed and the sheet is not settled.
                val timeBetweenTaps: Int = 500
                val tapRadius: Float = 15F

                if (System.currentTimeMillis() - lastTapTime < timeBetweenTaps
                    && MathUtils.distance(touchStartX, touchStartY, ev.x, ev.y) < tapRadius
                ) return true

                // onLayout puts the bottom container at y 0 once translationY is no more than its
                // height, so a release there hides the sheet.
                if (binding.bottomContainer.y == 0f) {
                    setState(BottomSheetState.Hidden)
                } else {
                    settleSheet()
                }
            }

            MotionEvent.ACTION_DOWN -> {
                lastTapTime = System.currentTimeMillis()
                scrollStartY = binding.scrollLayout.scrollView.scrollY
                touchStartY = ev.y
                touchStartX = ev.x
                activePointerId = ev.getPointerId(0)
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // When the active pointer lifts, tracking passes to another pointer.
                val liftedIndex = ev.actionIndex
                // Only indices 0 and 1 are considered, so tracking moves to one of the first two
                // pointers.
                val newPointerIndex = if (liftedIndex == 0) 1 else 0

                if (ev.getPointerId(liftedIndex) == activePointerId) {
                    activePointerId = ev.getPointerId(newPointerIndex)
                }
            }
        }

        return true
    }

    /**
     * Replaces the bottom container's child; null empties it.
     */
    private fun setBottomContent(value: View?) {
        bottomContent = value
        binding.bottomContainer.apply {
            removeAllViews()
            bottomContent?.run {
                addView(this)
            }
        }
    }

    /**
     * The scroll view ends at translationY less the top bar height. If translationY is above the
     * bottom height (900 vs 200), the bottom container spans 700 to the sheet's height. Otherwise
     * it starts at 0, so translationY −50 gives 0..150.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        binding.scrollLayout.scrollView.layout(
                0,
                0,
                binding.scrollLayout.scrollView.measuredWidth,
                translationY.toInt() - binding.scrollLayout.topBarContainer.height
        )

        if (translationY > binding.bottomContainer.measuredHeight) {
            binding.bottomContainer.layout(
                    0,
                    translationY.toInt() - binding.bottomContainer.measuredHeight,
                    binding.bottomContainer.measuredWidth,
                    measuredHeight
            )
        } else {
            binding.bottomContainer.layout(
                    0,
                    0,
                    binding.bottomContainer.measuredWidth,
                    binding.bottomContainer.measuredHeight + translationY.toInt()
            )
        }
    }

    /**
     * Children are measured with unbounded height. maxTranslation is the parent height less the
     * bottom container and the navigation bar, limited to 0..content height. For example, 2000 −
     * 200 − 150 = 1650, capped at a content height of 1200. translationY is clamped to −200..1200
     * and becomes the measured height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val parentHeight = (parent as View).height

        binding.scrollLayout.root.measure(
                MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        binding.bottomContainer.measure(
                MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        val bottomSheetContentHeight = binding.bottomContainer.measuredHeight.toFloat()

        if (translationY == 0f)
            translationY = binding.scrollLayout.root.measuredHeight.toFloat()

        val maxHeight = (parentHeight - bottomSheetContentHeight) - (context as MainActivity).bottomNavigationHeight
        maxTranslation = maxHeight
                .coerceAtLeast(0f)
                .coerceAtMost(binding.scrollLayout.root.measuredHeight.toFloat())
        translationY = translationY.coerceIn(-bottomSheetContentHeight, maxTranslation)
        setMeasuredDimension(parentWidth, translationY.toInt())


    }

    /**
     * The order matters. Views are measured before their heights are read, and the self-measure
     * runs onMeasure before the offsets are derived. A first inflation keeps the sheet hidden
     * until its slide-in starts.
     */
    fun setContent(
            mainContent: View,
            bottomBar: View?,
            header: View,
            topBar: View? = null,
    ) {
        val sheetRoot = sheetRoot

        sheetRoot.visibility = INVISIBLE

        // Clearing a BottomSheetControlsView sets bottomContent to null before the first-inflation
        // check, so that check then depends on scrollContent alone.
        if (bottomContent is BottomSheetControlsView) {
            (bottomContent as BottomSheetControlsView).removeAllViews()
            setBottomContent(null)
        }
        // Only the most recent header's sticker is kept and wired to hide the sheet.
        val closeSticker = header.findViewById<AppCompatImageView>(R.id.ic_btn_close_sticker)
        if (closeSticker != null) {
            closeStickerView = closeSticker
            closeSticker.visibility = VISIBLE
            closeSticker.setOnClickListener { view -> onCloseClick(this, view) }
        }

        val isInitialInflation = scrollContent == null && bottomContent == null

        binding.scrollLayout.header.root.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)

        handleTextView = binding.scrollLayout.header.textHandle

        mainContentView = mainContent.findViewById(R.id.mainContentContainer)

        // Inside let, visibility refers to the sheet itself, not the link. The link becomes the
        // handle label, underlined and tinted with primary100.
        if(uiParams.isDetailsShowHideLinkEnabled) {
            header.findViewById<MTextView>(R.id.tv_show_hide_details)?.let {
                handleTextView = it
                visibility = VISIBLE
                it.applyTextColor(uiParams.primary100)
                it.text = (context as AbstractActivity).getTranslatedString(R.string.voucherDetailsCloseQuestion)
                it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                visibility = VISIBLE
                it.setOnClickListener { view -> onToggleClick(this, view) }
            }
        }

        setScrollContent(mainContent)
        setHeaderContent(header)

        if (topBar != null) {
            setTopBarContent(topBar)
            val height = context.resources.getDimensionPixelSize(R.dimen.button_height)
            val topBarView = topBarContent!!
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height)
            layoutParams.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.margin_default)
            topBarView.layoutParams = layoutParams
        }

        // width is the sheet's current width, which is zero before its first layout.
        binding.scrollLayout.root.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        mainContent.findViewById<View>(R.id.starsContainer)?.measure(
                MeasureSpec.EXACTLY,
                MeasureSpec.UNSPECIFIED
        )

        setBottomContent(bottomBar)

        binding.bottomContainer.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        // Makes the content's inclHeader view as tall as the measured header.
        mainContent.findViewById<View>(R.id.inclHeader)?.let {
            it.layoutParams.height = binding.scrollLayout.header.root.measuredHeight
        }

        measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        // For example, a top bar of 0, a header of 120 and a stars container of 80 give 200. A
        // bottom height of 300 then gives an expandedOffset of 500.
        headerOffset = (binding.scrollLayout.topBarContainer.measuredHeight +
                binding.scrollLayout.header.root.measuredHeight +
                (mainContent.findViewById<View>(R.id.starsContainer)?.measuredHeight ?: mainContent.measuredHeight)).toFloat()
        expandedOffset = headerOffset + (bottomContent?.measuredHeight?.toFloat() ?: 0f)

        mainContentView?.run {
            val layoutParam = layoutParams
            layoutParam?.height = bottomContent?.measuredHeight ?: 0
            layoutParams = layoutParam
        }

        (bottomContent as? BottomSheetControlsView)?.subscribeToHeightTracking(
                context as LifecycleOwner
        ) { contentHeight ->
            expandedOffset = headerOffset + contentHeight
            // Later height reports from the controls move both offsets and the collapsed height.
            // Assigning layoutParams on the next lines asks for a new layout.
            translationY = expandedOffset
            mainContentView?.let {
                val layoutParams = it.layoutParams
                layoutParams?.height = contentHeight.toInt()
                it.layoutParams = layoutParams
            }
        }

        translationY = expandedOffset

        // The first inflation slides the controls up, then the column; the column shows on its
        // first frame. Only after that is the listener told the state is Collapsed.
        if (isInitialInflation) {
            currentState = BottomSheetState.Collapsed

            AnimationHelper.translation(
                    view = binding.bottomContainer,
                    isXDirected = false,
                    fromPosition = binding.bottomContainer.measuredHeight.toFloat(),
                    toPosition = 0f
            ) {
                AnimationHelper.translation(
                        view = sheetRoot,
                        isXDirected = false,
                        fromPosition = sheetRoot.measuredHeight.toFloat(),
                        toPosition = 0f,
                        onUpdate = { _ ->
                            binding.scrollLayout.root.visibility = VISIBLE
                        },
                ) {
                    stateListener?.onNewState(currentState)
                }
            }
        } else {
            sheetRoot.visibility = VISIBLE
        }
    }

    /**
     * No effect until a setContent header has supplied a close sticker.
     */
    fun setEnableBtnCloseSticker() {
        closeStickerView?.visibility = VISIBLE
    }

    /**
     * currentState and the listener change only when the chosen animation completes.
     */
    fun setState(state: BottomSheetState) {
        val onComplete: () -> Unit = {
            currentState = state
            stateListener?.onNewState(currentState)
        }

        when (state) {
            BottomSheetState.Hidden -> animateHide(onComplete)
            BottomSheetState.Collapsed -> animateCollapse(onComplete)
            BottomSheetState.Expanded -> animateExpand(onComplete)
        }
    }

    /**
     * A zero translationY makes the next onMeasure size the sheet from its content again.
     */
    fun updateHeight() {
        translationY = 0f
        requestLayout()
    }

    internal val sheetRoot: LinearLayout
        get() = binding.scrollLayout.root

    private fun hideSheet() {
        setState(BottomSheetState.Hidden)
    }

    companion object {
        /**
         * The close sticker hides the sheet.
         */
        @JvmStatic
        fun onCloseClick(sheet: CustomBottomSheet, view: View) = sheet.hideSheet()

        /**
         * The show/hide details link switches between expanded and collapsed.
         */
        @JvmStatic
        fun onToggleClick(sheet: CustomBottomSheet, view: View) {
            when (sheet.currentState) {
                BottomSheetState.Expanded -> sheet.setState(BottomSheetState.Collapsed)
                BottomSheetState.Collapsed -> sheet.setState(BottomSheetState.Expanded)
                else -> {}
            }
        }

        /**
         * Runs on each frame of the collapse ValueAnimator, resizing the sheet through
         * requestLayout.
         */
        private fun updateAnimatedValue(sheet: CustomBottomSheet, animation: ValueAnimator) {
            sheet.binding.root.visibility = View.VISIBLE
            val value = animation.animatedValue as Float
            sheet.translationY = value
            sheet.requestLayout()
        }
    }

    enum class BottomSheetState {
        Expanded,
        Collapsed,
        Hidden,
    }

    /**
     * Called after each completed setState and once after the first inflation's slide-in.
     */
    interface StateListener {
        fun onNewState(newState: BottomSheetState)
    }
}
