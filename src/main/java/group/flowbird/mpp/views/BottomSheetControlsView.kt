/*
 * Shows park and reservation buttons for the Pos held by the view model, and switches between park
 * mode, reservation mode and a closed state using short collapse and expand animations. Each
 * constructor injects the UI params manager, reads UiParams and inflates and tints the widgets.
 * setData must run next, because it creates the view model that setState, updateStateForPos and
 * the click handlers read. Changes to posData go through onPosChanged to updateStateForPos, which
 * calls setState, and setState picks which buttons are swapped in. Each measured height is
 * published through heightData to subscribers.
 */
package group.flowbird.mpp.views

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.BottomSheetControlsViewBinding
import group.flowbird.mpp.model.map.data.ArriveFilters
import group.flowbird.mpp.model.offstreet.models.ParkReservationData
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.utils.getCustomDateTypeFive
import group.flowbird.mpp.viewModel.parkbee.BottomSheetControlsViewModel
import group.flowbird.mpp.views.BottomSheetControlsState.CLOSED
import group.flowbird.mpp.views.BottomSheetControlsState.PARK_MODE
import group.flowbird.mpp.views.BottomSheetControlsState.RESERVATION_MODE
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import java.time.OffsetDateTime
import javax.inject.Inject

class BottomSheetControlsView : FrameLayout {

    /**
     * Set by rootComponent injection in each constructor and read on the next line. If
     * rootComponent is null, injection is skipped and reading this lateinit field throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var uiParamsManager: DynamicUiParamsManager

    /**
     * Read once per constructor, so colours applied in setupViews do not follow later changes to
     * the params.
     */
    private val uiParams: UiParams

    private lateinit var binding: BottomSheetControlsViewBinding

    /**
     * Created in setData. Calling setState or any click handler before setData throws, because
     * this lateinit field is still unset.
     */
    private lateinit var viewModel: BottomSheetControlsViewModel

    /**
     * Starts as CLOSED and is written only by setState.
     */
    private var state: BottomSheetControlsState = CLOSED

    /**
     * Holds 0f until the first onMeasure, so a subscriber may first receive 0f.
     */
    private val heightData = MutableLiveData(0f)

    /**
     * All three constructors use the same order: inject, read params, set up views. setupViews
     * reads uiParams, so it must come last.
     */
    constructor(context: Context) : super(context) {
        ApplicationParkeon.rootComponent?.inject(this)
        uiParams = uiParamsManager.retrieveUiParams()
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs
    ) {
        ApplicationParkeon.rootComponent?.inject(this)
        uiParams = uiParamsManager.retrieveUiParams()
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        ApplicationParkeon.rootComponent?.inject(this)
        uiParams = uiParamsManager.retrieveUiParams()
        setupViews()
    }

    private fun animateChildVisibility(child: View, isVisible: Boolean) {
        // This parses as (visibility == VISIBLE) == isVisible. An INVISIBLE child therefore counts
        // as hidden: with isVisible false it returns here, and with isVisible true it animates in.
        if (child.visibility == View.VISIBLE == isVisible) {
            return
        }

        val from: Float
        val to: Float

        // The same from/to pair drives both the alpha and the vertical scale, so the child fades
        // and folds together.
        if (isVisible) {
            from = 0f
            to = 1f
        } else {
            from = 1f
            to = 0f
        }

        val animationSet = AnimationSet(true)
        animationSet.addAnimation(AlphaAnimation(from, to))
        // Width stays at 1 and only height scales. The pivot sits at the child's right edge and
        // vertical centre, so the child folds toward its middle line.
        animationSet.addAnimation(
            ScaleAnimation(
                1f, 1f,
                from, to,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
        )
        // With fillAfter false the transform is dropped at the end. The visibility set in
        // onAnimationEnd then holds the final look over 230 ms.
        animationSet.fillAfter = false
        animationSet.duration = 230
        animationSet.interpolator = AccelerateInterpolator()
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            // Visibility changes only when the animation ends, so the child keeps its old
            // visibility while it animates.
            override fun onAnimationEnd(animation: Animation?) {
                child.visibility = if (isVisible) View.VISIBLE else View.GONE
                child.animation = null
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        child.startAnimation(animationSet)
    }

    // Collapses hideView, then expands showView (if any) once the first animation has ended
    private fun animateViewExchange(hideView: View, showView: View?) {
        // If hideView is already gone or invisible, nothing happens and showView is not revealed
        // either. For example, a second swap away from btnReserv does nothing.
        if (hideView.visibility != View.VISIBLE) {
            return
        }

        // Built before hideSet so the hide listener can start it when the collapse ends.
        val showSet: AnimationSet? = if (showView != null) {
            AnimationSet(true).apply {
                addAnimation(AlphaAnimation(0f, 1f))
                addAnimation(
                    ScaleAnimation(
                        1f, 1f,
                        0f, 1f,
                        Animation.RELATIVE_TO_SELF, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                    )
                )
                // Each half lasts 115 ms, so a full exchange takes 230 ms, the same as
                // animateChildVisibility. fillAfter true keeps the expanded frame.
                fillAfter = true
                duration = 115
                interpolator = DecelerateInterpolator()
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        showView.alpha = 1f
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        // Alpha was zeroed when the hide started, so it is restored as the reveal
                        // begins.
                        showView.alpha = 1f
                        // Clears hideView's animation a second time, after the reveal ends.
                        hideView.animation = null
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
            }
        } else null

        val hideSet = AnimationSet(true).apply {
            addAnimation(AlphaAnimation(1f, 0f))
            addAnimation(
                ScaleAnimation(
                    1f, 1f,
                    1f, 0f,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                )
            )
            fillAfter = false
            duration = 115
            interpolator = AccelerateInterpolator()
            setAnimationListener(object : Animation.AnimationListener {
                // At the start of the hide, showView becomes VISIBLE with alpha 0. It takes its
                // layout space while staying unseen until the reveal sets alpha back to 1.
                override fun onAnimationStart(animation: Animation?) {
                    showView?.alpha = 0f
                    showView?.visibility = View.VISIBLE
                }

                // hideView is set to GONE before the reveal starts, so the two views are never
                // both shown.
                override fun onAnimationEnd(animation: Animation?) {
                    hideView.visibility = View.GONE
                    showSet?.let { showView?.startAnimation(it) }
                    hideView.animation = null
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }

        hideView.startAnimation(hideSet)
    }

    private fun showParkModeControls() {
        // The reservation time group is hidden at once, without animation.
        binding.groupReservationTime.visibility = GONE

        // Does nothing while posData holds no value.
        viewModel.posData.value?.let { pos ->
            if (ArriveFilters.isUnavailable(pos)) {
                animateViewExchange(binding.btnReserv, binding.tvParkSuspended)
                animateViewExchange(binding.btnExitMode, null)
            } else {
                animateViewExchange(binding.btnReserv, binding.btnPark)
                animateViewExchange(binding.btnExitMode, binding.btnReservMode)
            }
        }
    }

    private fun showReservationModeControls() {
        // The suspended label is hidden instantly, whatever was showing.
        binding.tvParkSuspended.visibility = GONE

        makeVisible(binding.groupReservationTime)

        // btnPark gives way to btnReserv only while a pos exists; with no pos it simply collapses.
        animateViewExchange(
            binding.btnPark,
            if (viewModel.posData.value != null) binding.btnReserv else null
        )

        animateViewExchange(binding.btnReservMode, binding.btnExitMode)
    }

    /**
     * This is terminal. The children are removed, and the view detaches itself. Without a parent
     * ViewGroup, detaching is skipped.
     */
    private fun dismiss() {
        binding.root.visibility = GONE
        binding.root.removeAllViews()
        (this.parent as? ViewGroup)?.removeView(this)
    }

    private fun setupViews() {
        // attachToRoot is true, so the layout's children sit inside binding.root, which dismiss
        // empties.
        binding = BottomSheetControlsViewBinding.inflate(LayoutInflater.from(context), this, true)

        // An alpha of 25 out of 255 gives the accent colour about 10 % opacity, used behind the
        // time values.
        val backgroundColorTransparent = ColorUtils.setAlphaComponent(uiParams.accent100, 25)

        binding.cvSurface.background.applyTintColorOnDrawable(uiParams.white100)

        binding.tvStartTimeTitle.applyTextColor(uiParams.black50)
        binding.tvStartTimeValue.apply {
            applyTextColor(uiParams.accent100)
            background.applyTintColorOnDrawable(backgroundColorTransparent)
            setOnClickListener { onStartTimeClicked(this) }
        }

        binding.tvEndTimeTitle.applyTextColor(uiParams.black50)
        binding.tvEndTimeValue.apply {
            applyTextColor(uiParams.accent100)
            background.applyTintColorOnDrawable(backgroundColorTransparent)
            setOnClickListener { onEndTimeClicked(this) }
        }

        binding.cvSurface.background.applyTintColorOnDrawable(uiParams.white100)

        binding.btnReserv.apply {
            applyTextColorOnButton(uiParams.primaryButton100)
            applyColorOnButton(uiParams.primary100)
        }

        // Only the mode-switch buttons get listeners here. btnPark and btnReserv get theirs in
        // setData, because they need the actions passed there.
        binding.btnExitMode.apply {
            applyTextColorOnButton(uiParams.accent100)
            setOnClickListener { enterParkMode() }
        }

        binding.btnPark.apply {
            applyTextColorOnButton(uiParams.primaryButton100)
            applyColorOnButton(uiParams.primary100)
        }

        binding.btnReservMode.apply {
            applyTextColorOnButton(uiParams.secondary100)
            applyColorOnButton(uiParams.secondary100)
            setOnClickListener { enterReservationMode() }
        }

        binding.tvParkSuspended.apply {
            applyTextColor(uiParams.warning100)
            background.applyTintColorOnDrawable(uiParams.warning100)
        }
    }

    /**
     * Opens the picker only when the view's context is an AbstractActivity; otherwise the click
     * does nothing.
     */
    private fun onStartTimeClicked(view: View) {
        (view.context as? AbstractActivity)?.supportFragmentManager?.let { fragmentManager ->
            viewModel.pickStartTime(fragmentManager)
        }
    }

    private fun onEndTimeClicked(view: View) {
        (view.context as? AbstractActivity)?.supportFragmentManager?.let { fragmentManager ->
            viewModel.pickEndTime(fragmentManager)
        }
    }

    /**
     * In PARK_MODE, losing the pos closes the sheet. In RESERVATION_MODE, btnReserv fades in or
     * out with the pos. In any other state, a new pos opens park mode.
     */
    private fun updateStateForPos(pos: Pos?) {
        when (state) {
            PARK_MODE -> if (pos == null) {
                setState(CLOSED)
            }
            RESERVATION_MODE -> animateChildVisibility(
                binding.btnReserv,
                pos != null,
            )
            else -> if (pos != null) {
                setState(PARK_MODE)
            }
        }
    }

    /**
     * LiveData does not skip equal values, so every measure pass notifies height subscribers, even
     * when the height is unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        heightData.value = measuredHeight.toFloat()
    }

    /**
     * The context must be a LifecycleOwner for the time texts to update. Each call registers
     * another pair of time observers.
     */
    fun setData(parkAction: (Pos) -> Unit, parkReservationData: ParkReservationData) {
        (context as LifecycleOwner?)?.let { owner ->
            parkReservationData.startTimeData.observe(owner) { time ->
                onStartTimeChanged(time)
            }
            parkReservationData.endTimeData.observe(owner) { time ->
                onEndTimeChanged(time)
            }
        }

        // A new view model is created on every call. Its posData observers are cleared and then
        // one is added, so exactly one pos observer exists per view model.
        viewModel = BottomSheetControlsViewModel(parkReservationData, uiParams)

        (context as LifecycleOwner?)?.let {
            viewModel.posData.removeObservers(it)
            viewModel.posData.observe(it) { pos -> onPosChanged(pos) }
        }

        // The listeners capture this call's parkAction and parkReservationData, replacing any set
        // by an earlier call.
        binding.btnPark.setOnClickListener { onParkClicked(parkAction) }
        binding.btnReserv.setOnClickListener { onReservationClicked(parkReservationData) }

        // If posData has no value yet, setState falls through to CLOSED and the view dismisses
        // itself.
        setState(PARK_MODE)
    }

    fun setState(state: BottomSheetControlsState) {
        // The state is stored before branching, so the nested setState(CLOSED) overwrites
        // PARK_MODE and the final state is CLOSED.
        this.state = state

        when (state) {
            PARK_MODE -> if (viewModel.posData.value != null) {
                showParkModeControls()
            } else {
                setState(CLOSED)
            }
            RESERVATION_MODE -> showReservationModeControls()
            else -> dismiss()
        }
    }

    private fun makeVisible(view: View) {
        view.visibility = VISIBLE
    }

    private fun setEndTimeText(endTime: OffsetDateTime?) {
        // A null time clears the text instead of leaving the old value.
        binding.tvEndTimeValue.text = endTime?.getCustomDateTypeFive(context = context) ?: ""
    }

    private fun setStartTimeText(startTime: OffsetDateTime?) {
        binding.tvStartTimeValue.text = startTime?.getCustomDateTypeFive(context = context) ?: ""
    }

    private fun onStartTimeChanged(time: OffsetDateTime?) {
        setStartTimeText(time)
    }

    private fun onEndTimeChanged(time: OffsetDateTime?) {
        setEndTimeText(time)
    }

    private fun enterReservationMode() {
        setState(RESERVATION_MODE)
    }

    private fun enterParkMode() {
        setState(PARK_MODE)
    }

    private fun onPosChanged(pos: Pos?) {
        updateStateForPos(pos)
    }

    /**
     * Clicks made while no pos is present are ignored; the same applies to onReservationClicked.
     */
    private fun onParkClicked(parkAction: (Pos) -> Unit) {
        viewModel.posData.value?.let { pos ->
            parkAction(pos)
        }
    }

    private fun onReservationClicked(parkReservationData: ParkReservationData) {
        viewModel.posData.value?.let { pos ->
            parkReservationData.reservationAction(pos)
        }
    }

    private fun notifyHeightChanged(onChanged: (Float) -> Unit, height: Float) {
        onChanged(height)
    }

    /**
     * True only after setState(RESERVATION_MODE) until the next state change.
     */
    val isReservationMode: Boolean
        get() = state == RESERVATION_MODE

    /**
     * The observer gets the latest height as soon as the owner is active, then each later measure.
     * Calling this again adds another observer.
     */
    fun subscribeToHeightTracking(lifecycleOwner: LifecycleOwner, onChange: (Float) -> Unit) {
        heightData.observe(lifecycleOwner) { height -> notifyHeightChanged(onChange, height) }
    }

    /**
     * Static entry points of the view's listeners and observers, the view passed in explicitly.
     */
    companion object {
        /**
         * Each dispatcher ignores its clicked argument and forwards to the matching private member
         * of the given view.
         */
        @JvmStatic
        fun dispatchEnterParkMode(view: BottomSheetControlsView, clicked: View) = view.enterParkMode()

        @JvmStatic
        fun dispatchEnterReservationMode(view: BottomSheetControlsView, clicked: View) = view.enterReservationMode()

        @JvmStatic
        fun dispatchPosChanged(view: BottomSheetControlsView, pos: Pos?) = view.onPosChanged(pos)

        @JvmStatic
        fun dispatchStartTimeChanged(view: BottomSheetControlsView, time: OffsetDateTime?) = view.onStartTimeChanged(time)

        @JvmStatic
        fun dispatchEndTimeChanged(view: BottomSheetControlsView, time: OffsetDateTime?) = view.onEndTimeChanged(time)

        @JvmStatic
        fun onInitViewClick(view: BottomSheetControlsView, parkAction: (Pos) -> Unit, clicked: View) =
            view.onParkClicked(parkAction)

        /**
         * Uses no view; it only passes the height to onChange.
         */
        @JvmStatic
        fun onOffsetChanged(onChange: (Float) -> Unit, height: Float) = onChange(height)
    }
}
