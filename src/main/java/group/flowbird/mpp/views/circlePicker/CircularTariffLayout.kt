/*
 * Lays out a CircularProgressView child filling the whole view, places one clickable text label
 * per tariff on a ring around it, and draws the background rings behind them.
 * updateCircularViewData builds the labels and keys each entry by the centre angle of its slice;
 * that map is shared with the progress view, which reports back through onStepChanged and
 * onRayUpdated. A label tap moves the progress to that label's angle, and step changes reach the
 * OnTariffChangeListener as TariffStep values. applyCircularSeekViewSettings should run before
 * updateCircularViewData, since labels take labelTextSize when they are created.
 */
package group.flowbird.mpp.views.circlePicker

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.core.view.setPadding
import group.flowbird.mpp.parking.data.repository.model.TariffStep
import group.flowbird.mpp.utils.ApplicationUtils
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

class CircularTariffLayout : ViewGroup, OnProgressListener {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var tariffChangeListener: OnTariffChangeListener? = null
    /**
     * Set only by applyCircularSeekViewSettings and 0 until then, so the background track and the
     * inside-circle inset ignore it before settings are applied.
     */
    private var progressStrokeWidth: Float = 0f
    private var labelTextSize: Float = 0f
    /**
     * Radius from the centre to each label's centre, recomputed on every layout pass.
     */
    private var outerRadius: Float = 0f
    private val centerPaint = Paint()
    private val outOfCenterPaint = Paint()
    private val dividerPaint = Paint()
    private val progressPaint = Paint()

    /**
     * Sizes come from the system display metrics, not the view's context, and are converted from
     * dp to whole pixels, e.g. 40 dp at density 2.625 is 105 px.
     */
    private val displayMetrics = Resources.getSystem().displayMetrics

    private val progressRadiusPadding =
        (40 * Resources.getSystem().displayMetrics.density).roundToInt().toFloat()

    private val outerRadiusInset =
        (18 * Resources.getSystem().displayMetrics.density).roundToInt().toFloat()

    private val labelPadding =
        (3 * Resources.getSystem().displayMetrics.density).roundToInt().toFloat()

    private val outOfCenterStrokeWidth =
        (20 * Resources.getSystem().displayMetrics.density).roundToInt().toFloat()

    private val dividerStrokeWidth =
        (2 * Resources.getSystem().displayMetrics.density).roundToInt().toFloat()

    /**
     * Keys are slice-centre angles in degrees, clockwise from the top. Insertion order matches
     * list order, which onLayout relies on to place each label at its index.
     */
    private val circularViewDataMap: LinkedHashMap<Float, CircularViewData> =
        LinkedHashMap()
    private val progressView = CircularProgressView(context).apply {
        if (id == View.NO_ID) {
            id = 2131363886
        }
    }
    private val labelLayoutParams: LayoutParams =
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    init {
        // With no children yet, childCount - 1 is -1, which appends the progress view.
        addViewInLayout(progressView, childCount - 1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        progressView.addProgressListener(this)
    }

    var isForfaitWarningMode = false
        set(value) {
            field = value
            progressView.isForfaitWarningMode = value
        }

    private val insideCircleRect = RectF()
    var insideCircleView: View? = null

    /**
     * Must run before label bounds are computed, because computeLabelBounds reads outerRadius. For
     * example, a progressRadius of 300 px, 105 px padding and a 20 px progress width give
     * outerRadius 415 px; the progress view receives 415 minus the 18 dp inset.
     */
    private fun updateProgressGeometry() {
        outerRadius =
            progressView.progressRadius + progressRadiusPadding + progressView.progressWidthPx / 2f

        progressView.outerRadius = outerRadius - outerRadiusInset

        progressView.radiusOfCenteredView = computeCenteredViewRadius()

        // Both stroke widths stay 0 until settings are applied.
        progressView.rayLengthFromCenterPx = outOfCenterPaint.strokeWidth + dividerPaint.strokeWidth
    }

    private fun createTariffLabel(tariffText: String): TextView {
        val tariffLabel = TextView(context)
        tariffLabel.setPadding(labelPadding.toInt())
        val outValue = TypedValue()
        tariffLabel.context.theme.resolveAttribute(
            android.R.attr.selectableItemBackgroundBorderless,
            outValue, true
        )
        // Every label shares the same LayoutParams instance.
        tariffLabel.layoutParams = labelLayoutParams
        tariffLabel.setBackgroundResource(outValue.resourceId)
        tariffLabel.setClickable(true)
        tariffLabel.setFocusable(true)
        // The trim drops leading and trailing characters up to and including the space code point,
        // which covers the line breaks and spaces that HTML formatting can leave.
        val formattedTariffText: String =
            ApplicationUtils.formatHtmlString(tariffText).toString().trim { it <= ' ' }
        tariffLabel.text = formattedTariffText
        tariffLabel.textSize = labelTextSize
        tariffLabel.gravity = Gravity.CENTER
        // Clicking a label moves the progress to that label's angle
        tariffLabel.setOnClickListener { view -> handleClick(this, view) }
        return tariffLabel
    }

    private fun selectTariffAngle(degreesAngle: Float) {
        progressView.updateProgressDegrees(degreesAngle)
    }

    /**
     * Inner edge of the tinted ring: the progress radius minus the divider and ring stroke widths,
     * which is where the filled centre disc ends.
     */
    private fun computeCenteredViewRadius(): Float {
        return progressView.progressRadius - dividerPaint.strokeWidth - outOfCenterPaint.strokeWidth
    }

    /**
     * r − √(2r²)/2 equals r − r/√2, the gap between a circle's bounding square and its inscribed
     * square. For example, r = 100 gives about 29.3, and the stroke widths are then added.
     */
    private fun computeInsideCircleInset(): Float {
        val centeredViewRadius = computeCenteredViewRadius()
        return centeredViewRadius - sqrt(2f * centeredViewRadius.pow(2f)) / 2f +
                dividerPaint.strokeWidth +
                outOfCenterPaint.strokeWidth +
                progressStrokeWidth / 2f
    }

    private fun computeLabelBounds(
        textViewCoordinates: RectF,
        textView: TextView,
        i: Int,
        sizeOfList: Int
    ) {
        // Same angle as computeAngleForIndex, in radians and shifted by −π/2 so 0 points up. For
        // example, i = 0 and sizeOfList = 4 give −π/4, the top-right diagonal, matching 45°
        // clockwise from the top.
        val angle =
            (2 * Math.PI / sizeOfList * i) + ((Math.PI / sizeOfList) + (-Math.PI / 2))

        val xPos =
            measuredWidth / 2f + outerRadius * cos(angle).toFloat() - textView.measuredWidth / 2f
        val yPos =
            measuredHeight / 2f + outerRadius * sin(angle).toFloat() - textView.measuredHeight / 2f

        // The label is centred on the ring point, with its right edge widened by 10 px.
        textViewCoordinates.set(
            xPos, yPos,
            xPos + textView.measuredWidth + 10,
            yPos + textView.measuredHeight
        )
    }

    /**
     * Replaces the inside of the circle with the given View-ID
     */
    fun addViewInsideCircle(@LayoutRes viewId: Int) {
        // Only one inside view is kept. The previous one is removed before inflating the new one.
        insideCircleView?.let { removeView(it) }

        insideCircleView = LayoutInflater.from(context).inflate(viewId, this, false)
        // addView appends, so this view becomes the last child. Labels added afterwards are
        // inserted before it.
        insideCircleView?.let { addView(it) }
    }

    /**
     * Generic methods to apply / overwrite settings of a CircularTariffsView
     */
    fun applyCircularSeekViewSettings(circularTariffsViewSettings: CircularTariffsViewSettings) {
        // Converted from dp to whole pixels with the system density, e.g. 8 dp at density 2.75
        // gives 22 px.
        progressStrokeWidth =
            (circularTariffsViewSettings.progressStrokeWidthDP * Resources.getSystem().displayMetrics.density)
                .roundToInt().toFloat()

        labelTextSize = circularTariffsViewSettings.labelTextSizeSP.toFloat()

        centerPaint.isAntiAlias = true
        centerPaint.style = Paint.Style.FILL
        centerPaint.color = circularTariffsViewSettings.centerBackgroundColor
        centerPaint.setShadowLayer(19f, 0f, 0f, 0xFFCCCCCC.toInt())
        // Shadow layers on drawn shapes need a software layer to render. The second setLayerType
        // call replaces this layer's paint with dividerPaint.
        setLayerType(View.LAYER_TYPE_SOFTWARE, centerPaint)
        outOfCenterPaint.isAntiAlias = true
        outOfCenterPaint.style = Paint.Style.STROKE
        outOfCenterPaint.strokeWidth = outOfCenterStrokeWidth
        outOfCenterPaint.color = circularTariffsViewSettings.outOfCenterColor
        // Alpha is set after the colour because assigning a colour also resets the alpha.
        outOfCenterPaint.alpha = 16
        dividerPaint.isAntiAlias = true
        dividerPaint.style = Paint.Style.FILL
        dividerPaint.strokeWidth = dividerStrokeWidth
        dividerPaint.color = circularTariffsViewSettings.dividerColor
        dividerPaint.setShadowLayer(8f, 0f, 0f, 0xFFCCCCCC.toInt())
        setLayerType(View.LAYER_TYPE_SOFTWARE, dividerPaint)
        progressPaint.isAntiAlias = true
        progressPaint.style = Paint.Style.STROKE
        progressPaint.color = circularTariffsViewSettings.progressBackgroundColor
        progressPaint.strokeWidth = progressStrokeWidth

        progressView.applyColors(circularTariffsViewSettings)

        invalidate()
    }

    /**
     * Rings are drawn before the children so the progress view and the labels paint over them.
     * Nothing is drawn behind the children while no tariffs are set.
     */
    override fun dispatchDraw(canvas: Canvas) {
        if (!circularViewDataMap.isEmpty()) {
            canvas.drawArc(progressView.progressRect, -90f, 360f, false, progressPaint)
            canvas.save()
            canvas.translate(measuredWidth / 2f, measuredHeight / 2f)

            val progressRadius = progressView.progressRadius
            //We add a small offset unless both progressRadius and Stroke.Width are odd numbers
            val roundingOffset =
                (if (progressStrokeWidth % 2 == 0f) 1 else 0) or if (progressRadius % 2 == 0f) 1 else 0
            canvas.drawCircle(0f, 0f, if (roundingOffset == 0) progressRadius else progressRadius + 0.6F, dividerPaint)

            // Radius sits mid-stroke, so the ring spans from computeCenteredViewRadius out to
            // progressRadius minus the divider width.
            canvas.drawCircle(
                0f,
                0f,
                progressRadius - dividerPaint.strokeWidth - outOfCenterPaint.strokeWidth / 2f,
                outOfCenterPaint
            )
            canvas.drawCircle(0f, 0f, progressView.radiusOfCenteredView, centerPaint)
            canvas.restore()
        }
        super.dispatchDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        progressView.layout(0, 0, measuredWidth, measuredHeight)

        updateProgressGeometry()

        val sizeOfList = circularViewDataMap.size
        // forEachIndexed follows the map's insertion order, so the index matches the position used
        // for the angle in updateCircularViewData.
        circularViewDataMap.entries.forEachIndexed { index, map ->
            val textView = map.value.textView
            if (textView != null) {
                val coordinates = map.value.textViewCoordinates
                // Bounds are computed while the rect is empty or when this view's bounds change.
                // Other layout passes reuse the cached bounds.
                if (coordinates.isEmpty || changed) {
                    computeLabelBounds(coordinates, textView, index, sizeOfList)
                }
                textView.layout(
                    coordinates.left.roundToInt(),
                    coordinates.top.roundToInt(),
                    coordinates.right.roundToInt(),
                    coordinates.bottom.roundToInt()
                )
            }
        }
        // insideCircleRect is filled in onMeasure, which runs before layout.
        insideCircleView?.layout(
            insideCircleRect.left.roundToInt(),
            insideCircleRect.top.roundToInt(),
            insideCircleRect.right.roundToInt(),
            insideCircleRect.bottom.roundToInt()
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // When the spec is UNSPECIFIED, getDefaultSize falls back to the shorter screen side.
        // AT_MOST and EXACTLY use the spec size.
        val minimalSize = min(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val measuredWidth = getDefaultSize(minimalSize, widthMeasureSpec)
        val measuredHeight = getDefaultSize(minimalSize, heightMeasureSpec)

        measureChild(progressView, widthMeasureSpec, heightMeasureSpec)
        circularViewDataMap.entries.forEach { t -> measureChild(t.value.textView, widthMeasureSpec, heightMeasureSpec) }

        insideCircleView?.let {
            val inset = computeInsideCircleInset()
            // The rect is the progress rect shrunk on every side by computeInsideCircleInset, and
            // the child is measured to exactly that size.
            insideCircleRect.set(
                progressView.progressRect.left + inset,
                progressView.progressRect.top + inset,
                progressView.progressRect.right - inset,
                progressView.progressRect.bottom - inset
            )
            measureChild(
                it,
                MeasureSpec.makeMeasureSpec(insideCircleRect.width().roundToInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(insideCircleRect.height().roundToInt(), MeasureSpec.EXACTLY)
            )
        }
        setMeasuredDimension(measuredWidth, measuredHeight)

    }

    /**
     * The lookup needs the exact float key from updateCircularViewData. An angle that has no entry
     * does nothing.
     */
    override fun onStepChanged(startDegrees: Float) {
        val circularViewData = circularViewDataMap[startDegrees]
        val selectedTariff: TariffStep? = circularViewData?.tariff
        if (selectedTariff != null) {
            tariffChangeListener?.onTariffSelected(selectedTariff)
        }
    }

    fun updateCircularViewData(
        circularViewDataList: List<CircularViewData>,
        preselectValue: String? = null
    ) {
        // removeViewInLayout and addViewInLayout skip requestLayout, so one layout is requested
        // after all the labels are swapped.
        circularViewDataMap.entries.forEach { t -> removeViewInLayout(t.value.textView) }
        circularViewDataMap.clear()
        // For 4 entries the step is 90°. For an empty list the loop never runs and the map stays
        // empty, so dispatchDraw draws no rings.
        val degreesAngleStep = 360f / circularViewDataList.size
        var setStartAngle: Float? = null
        for ((counter, it) in circularViewDataList.withIndex()) {
            val startAngle =
                computeAngleForIndex(counter, degreesAngleStep)
            // If several entries match, the last one wins. With no match, the progress view
            // receives a null start angle.
            if (it.tariff.paidAndFreeDuration == preselectValue) {
                setStartAngle = startAngle
            }
            val textView = createTariffLabel(it.label)
            // Each label is inserted before the current last child, so that child stays on top in
            // drawing order.
            addViewInLayout(textView, childCount - 1, textView.layoutParams)
            it.textView = textView
            circularViewDataMap[startAngle] = it
        }
        progressView.updateCircularProgressViewData(
            circularViewDataMap, setStartAngle
        )
        requestLayout()
        invalidate()
    }

    fun moveToNextTariff() {
        progressView.moveToNextStep()
    }

    fun moveToPrevTariff() {
        progressView.moveToPrevStep()
    }

    /**
     * Centre of slice index. For example, a 90° step gives 45° for index 0 and 135° for index 1.
     */
    private fun computeAngleForIndex(
        index: Int,
        degreesAngleStep: Float
    ): Float {
        return index * degreesAngleStep + degreesAngleStep / 2f
    }

    /**
     * Only the label's text colour changes here. rayColorInt is not used in this method.
     */
    override fun onRayUpdated(
        startDegrees: Float,
        @ColorInt rayColorInt: Int,
        @ColorInt rayTextColorInt: Int
    ) {
        val textColor: Int = rayTextColorInt
        circularViewDataMap[startDegrees]?.let {
            it.textView?.let { textView ->
                textView.setTextColor(textColor)
            }
        }
    }

    fun setTariffChangeListener(
        tariffChangeListener: OnTariffChangeListener
    ) {
        this.tariffChangeListener = tariffChangeListener
    }

    companion object {
        /**
         * A tap on a tariff label moves the progress to that label's angle.
         */
        @JvmStatic
        fun handleClick(layout: CircularTariffLayout, view: View) {
            // Finds the entry whose label equals the tapped view, by linear search. A view that
            // matches no entry is ignored.
            val entry = layout.circularViewDataMap.entries.firstOrNull {
                it.value.textView == view
            }

            entry?.apply {
                layout.selectTariffAngle(key)
            }
        }
    }
}
