/*
 * A swipe-to-confirm control built on MotionLayout, which also acts as its own transition
 * listener. Each constructor injects dependencies, inflates view_swipe_button into itself and
 * reads the UiParams palette. onFinishInflate then finds the child views and paints them with
 * palette defaults, so the setters below need both steps done first. When a swipe ends on the end
 * state, the weakly held SwipeCompleteListener is called; reset returns to the start.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.utils.widget.ImageFilterView
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import java.lang.ref.WeakReference
import javax.inject.Inject

class SwipeButton : MotionLayout, MotionLayout.TransitionListener {

    private lateinit var descriptionText: TextView
    private lateinit var backgroundView: ImageFilterView
    private lateinit var buttonView: ImageFilterView

    /**
     * Filled by rootComponent.inject in each constructor, just before retrieveUiParams reads it.
     */
    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    /**
     * Read once at construction. Every null color argument in the setters below falls back to one
     * of its entries.
     */
    private lateinit var uiParams: UiParams

    /**
     * Held weakly so this view does not keep the listener alive. Once the listener is collected,
     * or if null was passed, completion is ignored.
     */
    private var completeListenerRef: WeakReference<SwipeCompleteListener?>? = null

    constructor(context: Context) : super(context) {
        ApplicationParkeon.rootComponent?.inject(this)
        LayoutInflater.from(getContext()).inflate(R.layout.view_swipe_button, this, true)
        uiParams = dynamicUiParamsManager.retrieveUiParams()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        ApplicationParkeon.rootComponent?.inject(this)
        LayoutInflater.from(getContext()).inflate(R.layout.view_swipe_button, this, true)
        uiParams = dynamicUiParamsManager.retrieveUiParams()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        ApplicationParkeon.rootComponent?.inject(this)
        LayoutInflater.from(getContext()).inflate(R.layout.view_swipe_button, this, true)
        uiParams = dynamicUiParamsManager.retrieveUiParams()
    }

    /**
     * The child views exist only after inflation, so the lateinit fields are assigned here. They
     * must be set before setUpBackground, setUpButton and setTextColor apply their default colors.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        descriptionText = findViewById(R.id.description)
        backgroundView = findViewById(R.id.button_background)
        buttonView = findViewById(R.id.button)
        setUpBackground()
        setUpButton()
        setBackgroundColor(uiParams.white100)
        setTextColor()
        setTransitionListener(this)
    }

    override fun onTransitionStarted(motionLayout: MotionLayout?, i: Int, i2: Int) {}
    override fun onTransitionChange(motionLayout: MotionLayout?, i: Int, i2: Int, v: Float) {}
    /**
     * Notifies only when the transition settles on the end state. A swipe that falls back to the
     * start state also completes a transition but calls nobody.
     */
    override fun onTransitionCompleted(motionLayout: MotionLayout, i: Int) {
        if (i == motionLayout.endState) {
            completeListenerRef?.get()?.onSwipeComplete()
        }
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, i: Int, b: Boolean, v: Float) {}

    /**
     * setInteractionEnabled stops the MotionLayout from handling swipe gestures. The children get
     * the same flag, so any state-dependent colors on them follow it.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setInteractionEnabled(enabled)
        backgroundView.isEnabled = enabled
        buttonView.isEnabled = enabled
        descriptionText.isEnabled = enabled
    }

    /**
     * Progress 0 puts the knob back at the start of the transition, for example after a completed
     * swipe.
     */
    fun reset() {
        progress = 0f
    }

    fun setDescriptionText(@StringRes stringId: Int) {
        descriptionText.text = DynamicViewUtils.getTranslatedText(context, stringId)
    }

    /**
     * Method to set the description text color, if no color is set, it defaults into the default color.
     * @param textColor any color.
     */
    fun setTextColor(textColor: Int? = null) {
        // A null argument falls back to success100. The color is wrapped by
        // getEnabledColorStateList before it is applied.
        descriptionText.setTextColor(
            UiParamsSetter.getEnabledColorStateList(
                textColor ?: uiParams.success100
            )
        )
    }

    /**
     * Method to set the background drawables and colors, if no colors are set, it defaults into default colors.
     * @param startColor any color.
     * @param endColor any color.
     */
    fun setUpBackground(
        startColor: Int? = null,
        endColor: Int? = null,
        @DrawableRes backgroundId: Int = R.drawable.swipe_button_background,
        @DrawableRes altBackgroundId: Int = R.drawable.swipe_button_background
    ) {
        // Both images are set so that the view holds the two layers applyColors tints. By default
        // both ids name the same drawable, so only the tint differs: success20 at the start,
        // success100 on the alternate.
        backgroundView.setAltImageResource(altBackgroundId)
        backgroundView.setImageResource(backgroundId)
        backgroundView.applyColors(
            startColor ?: uiParams.success20,
            endColor ?: uiParams.success100
        )
    }

    /**
     * Method to set the button drawables and colors, if no colors are set, it defaults into default colors.
     * @param startColor any color.
     * @param endColor any color.
     */
    fun setUpButton(
        startColor: Int? = null,
        endColor: Int? = null,
        @DrawableRes mainButtonId: Int = R.drawable.swipe_rounded_button,
        @DrawableRes altButtonId: Int = R.drawable.swipe_rounded_button
    ) {
        // Same layering as the background, but the knob goes the other way: success100 on the main
        // layer and white100 on the alternate.
        buttonView.setImageResource(mainButtonId)
        buttonView.setAltImageResource(altButtonId)
        buttonView.applyColors(
            startColor ?: uiParams.success100,
            endColor ?: uiParams.white100
        )
    }

    /**
     * Passing null still stores a WeakReference whose get returns null, so this also clears the
     * listener.
     */
    fun setOnSwipeCompleteListener(callback: SwipeCompleteListener?) {
        this.completeListenerRef = WeakReference(callback)
    }

    interface SwipeCompleteListener {
        fun onSwipeComplete()
    }

    /**
     * Tints the image with [startColor] and the alternate image, which the swipe crossfades to,
     * with [endColor]. Both images must be set first, so that the view shows them as two layers.
     */
    private fun ImageFilterView.applyColors(startColor: Int, endColor: Int) {
        (drawable as? LayerDrawable)?.let {
            it.getDrawable(0)?.setTint(startColor)
            it.getDrawable(1)?.setTint(endColor)
        }
    }

}
