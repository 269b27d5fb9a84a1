package group.flowbird.mpp.views.circlePicker

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Parcelable
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import group.flowbird.mpp.R
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

class CircularProgressView : View {

    private var audioManager: AudioManager? = null
    private var vibrator: Vibrator? = null

    // The thickness of the progress bar in pixels.
    var progressWidthPx = 0f

    // Length of the dashed ray segment drawn after the gap around the center.
    var rayLengthFromCenterPx = 0f

    // Flag to indicate if forfait warning mode is active.
    var isForfaitWarningMode: Boolean = false

    // Current angle of progress in degrees.
    private var currentAngle = 0f

    // Current nearest main step angle.
    private var currentStepAngle = 0f

    // SoundPool for playing sounds.
    private var soundPool: SoundPool? = null

    // Sample ID of the loaded drop sound, or null until it is loaded.
    private var dropSampleId: Int? = null

    // Indicates if the progress view is currently being dragged.
    private var isDragging = false

    @ColorInt
    private var currentColor = 0

    @ColorInt
    private var primaryColor = 0

    @ColorInt
    private var freeColor = 0

    @ColorInt
    private var fpsColor = 0

    @ColorInt
    private var rayColor = 0

    @ColorInt
    private var textInactiveColor = 0


    // Center coordinates of the view.
    private var centerX = 0f
    private var centerY = 0f

    // Radius of the outer circle, measured from the center of the view.
    var outerRadius = 0f

    // Radius of the centered view; the rays start outside of it.
    var radiusOfCenteredView = 0f

    // Radius of the progress arc, relative to the center.
    var progressRadius = 0f
        private set

    // The bounding rectangle for the progress arc.
    val progressRect = RectF()

    private val displayMetrics = Resources.getSystem().displayMetrics
    /**
     * 56 dp rounded to whole pixels, kept between the view edge and the progress arc.
     */
    private val insetPx = (56 * displayMetrics.density).roundToInt().toFloat()

    // Outer radius of the thumb (draggable part) of the progress bar.
    private var thumbRadius = 0f

    // Center coordinates of the thumb.
    private val thumbCenter = PointF()

    // Stroke width of the thumb's border.
    private val thumbStrokeWidthPx = (6 * displayMetrics.density).roundToInt().toFloat()

    // Fill paint for the thumb.
    private val thumbFillPaint = Paint()

    // Stroke paint for the border of the thumb.
    private val thumbStrokePaint = Paint()

    // Paint object used for drawing the progress arc.
    private val progressPaint = Paint()

    // Paint object used for drawing rays from the center to the outer circle.
    private val rayPaint = Paint()

    /**
     * Ray paths are cached and rebuilt when the data set, geometry or settings change, since they
     * depend only on geometry and step angles.
     */
    private val rays = ArrayList<Pair<Float, Path>>() // angle to path to reuse them
    private val stepFreeAngles = ArrayList<Pair<Float, Float>>() // main Angle to the angle which is set to Free state
    private val mainAngles = ArrayList<Float>() // Steps for the each tariff rule => next steps should be detected considering this list

    private var progressListeners: ArrayList<OnProgressListener> = arrayListOf()

    constructor(context: Context) : super(context){
        initSoundPool()
        // The nullable cast yields null instead of throwing when the service is missing.
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        isClickable = true
        isFocusable = true
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initSoundPool()
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        isClickable = true
        isFocusable = true
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        initSoundPool()
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        isClickable = true
        isFocusable = true
    }

    /**
     * Initializes the SoundPool for playing sounds with specific audio attributes.
     */
    private fun initSoundPool() {
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_GAME)
            .build()

        // Allows up to five overlapping drop sounds.
        soundPool = SoundPool.Builder()
            .setMaxStreams(5)
            .setAudioAttributes(audioAttributes)
            .build()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (soundPool == null) {
            initSoundPool()
        }
    }

    override fun onDetachedFromWindow() {
        soundPool?.release()
        soundPool = null
        dropSampleId = null
        super.onDetachedFromWindow()
    }

    /**
     * Checks if the touch coordinates are within the thumb's area.
     */
    private fun isTouchOnThumb(touchCoordinates: PointF): Boolean {
        val distanceSquared = distanceSquared(touchCoordinates, thumbCenter)
        // The hit area is three times the thumb radius. thumbRadius is only set in drawThumb, so
        // before the first draw it is 0.
        val thumbSquared = (thumbRadius * 3f).pow(2f)
        return distanceSquared <= thumbSquared
    }

    /**
     * Calculates the distance squared between two points.
     */
    private fun distanceSquared(p1: PointF, p2: PointF): Float {
        return (p1.x - p2.x).pow(2) + (p1.y - p2.y).pow(2)
    }

    /**
     * Calculates the angle based on the touch coordinates, center, and progress radius.
     */
    private fun calculateAngle(movePoint: PointF, centerX: Float, centerY: Float): Float {
        val base = PointF(centerX, centerY - progressRadius)
        val centerPoint = PointF(centerX, centerY)

        val sqrA = distanceSquared(centerPoint, base)
        val sqrB = distanceSquared(centerPoint, movePoint)
        val sqrC = distanceSquared(base, movePoint)

        // Law of cosines on the triangle center, top of the arc and touch point gives the angle
        // from 12 o'clock, but acos only returns 0..180, so which side the touch is on has to be
        // resolved by the caller.
        val cosC = (sqrA + sqrB - sqrC) / (2 * sqrt(sqrA) * sqrt(sqrB))

        return Math.toDegrees(acos(cosC).toDouble()).toFloat()
    }

    /**
     * Draws the progress arc based on the current angle.
     */
    private fun drawProgressArc(canvas: Canvas, maxAngel: Float) {
        // Clamps the drawn progress to maxAngel.
        val realAngle = currentAngle.takeIf { it < maxAngel } ?: maxAngel

        val freePart = getFreeStepAngle()

        // If the free part covers all of the drawn progress, a single free-colored arc is enough.
        if (freePart >= realAngle) {
            drawArcSegment(
                canvas = canvas,
                startAngel = FULL_START_ANGLE,
                progressAngle = realAngle,
                progressColor = freeColor
            )
        } else {
            if (freePart != 0f) {
                drawArcSegment(
                    canvas = canvas,
                    startAngel = FULL_START_ANGLE,
                    progressAngle = freePart,
                    progressColor = freeColor
                )
            }

            val progressPart = realAngle - freePart
            drawArcSegment(
                canvas = canvas,
                startAngel = FULL_START_ANGLE + freePart,
                progressAngle = progressPart,
                progressColor = primaryColor
            )
        }
    }

    /**
     * Draws the progress part.
     */
    private fun drawProgress(canvas: Canvas) {
        if (hasMultipleSteps()) {
            // The second-to-last main angle caps the normal arc, and anything past it is drawn in
            // fpsColor.
            val maxAngle = mainAngles[mainAngles.lastIndex - 1]

            drawProgressArc(canvas, maxAngle)

            if (currentAngle > maxAngle) {
                val lastStepAngle = currentAngle - maxAngle
                drawArcSegment(
                    canvas = canvas,
                    startAngel = FULL_START_ANGLE + maxAngle,
                    progressAngle = lastStepAngle,
                    progressColor = fpsColor
                )
            }
        } else {
            drawProgressArc(canvas, FULL_CIRCLE_DEGREES)
        }
    }

    /**
     * Draws the progress arc based on the specified start angle and progress angle.
     */
    private fun drawArcSegment(
        canvas: Canvas,
        startAngel: Float,
        progressAngle: Float,
        @ColorInt progressColor: Int
    ) {
        // currentColor tracks the color of the last segment drawn.
        currentColor = progressColor
        progressPaint.color = progressColor
        canvas.drawArc(progressRect, startAngel, progressAngle, false, progressPaint)
    }

    /**
     * Draws rays from the center to the outer circle based on the defined angles.
     */
    private fun drawRays(canvas: Canvas) {
        if (rays.isEmpty()) {
            // Dash intervals alternate on and off. The first dash is zero length and the first gap
            // skips the centered view. Then comes the ray segment, a gap of progressWidthPx, and a
            // dash of outerRadius - progressRadius. Rays are rebuilt after rays is cleared, which
            // happens on new data, geometry or settings.
            rayPaint.pathEffect = DashPathEffect(
                floatArrayOf(
                    0f,
                    radiusOfCenteredView,
                    rayLengthFromCenterPx,
                    progressWidthPx,
                    outerRadius - progressRadius,
                    0f
                ), 0f
            )

            rays.addAll(stepFreeAngles.map { angel ->
                val realAngle = angel.first
                val endPoint = pointOnCircle(outerRadius, realAngle)
                val path = Path().apply {
                    moveTo(centerX, centerY)
                    lineTo(endPoint.x, endPoint.y)
                }
                realAngle to path
            })
        }

        // NaN marks the absence of an fps range, so the check below never matches.
        val lastAngleMain = if (hasMultipleSteps()) mainAngles.last() else Float.NaN
        val freePart = getFreeStepAngle()

        rays.forEach { (rayAngle, ray) ->
            val (paintColor, textColor) = when {
                rayAngle > currentAngle -> rayColor to textInactiveColor
                lastAngleMain.isNaN().not() && rayAngle >= lastAngleMain -> fpsColor to fpsColor
                freePart != 0f && rayAngle <= freePart -> freeColor to freeColor
                else -> primaryColor to primaryColor
            }

            // Listeners are notified for every ray on every draw, not only when a color changes.
            progressListeners.forEach {
                it.onRayUpdated(rayAngle, paintColor, textColor)
            }

            rayPaint.color = paintColor
            canvas.drawPath(ray, rayPaint)
        }
    }

    /**
     * Draws the thumb of the progress view.
     */
    private fun drawThumb(canvas: Canvas) {
        canvas.save()

        val thumbRadiusInner = progressWidthPx / 2f
        // Example: density 2 and progressWidthPx 20 give an inner radius of 10 and a stroke of 12.
        // That is (12 - 2) / 2 + 10 = 15.
        thumbRadius = (thumbStrokeWidthPx - (1 * displayMetrics.density).roundToInt()) / 2f + thumbRadiusInner

        // progressRadius is the inner edge of the stroke, so adding half the width centers the
        // thumb on the arc's stroke line.
        thumbCenter.set(
            pointOnCircle(
                radius = progressRadius + thumbRadiusInner,
                angle = currentAngle
            )
        )

        canvas.translate(thumbCenter.x, thumbCenter.y)
        canvas.drawCircle(0f, 0f, thumbRadius, thumbStrokePaint)

        thumbFillPaint.color = primaryColor
        canvas.drawCircle(0f, 0f, thumbRadiusInner, thumbFillPaint)

        canvas.restore()
    }

    /**
     * Gets the free angle for the current angle.
     */
    private fun getFreeStepAngle(): Float {
        // Uses the first step whose main angle is at or past the current angle, and the last step
        // beyond it. This throws on an empty list; onDraw checks for that.
        val freeAngle = stepFreeAngles.firstOrNull { it.first >= currentAngle } ?: stepFreeAngles.last()
        return freeAngle.second
    }

    /**
     * Calculates a point on the circle given a radius and angle.
     */
    private fun pointOnCircle(radius: Float, angle: Float): PointF {
        // 0 degrees is 12 o'clock and angles grow clockwise, because screen y grows downward. 90
        // gives a point right of center.
        val radian = Math.toRadians(angle.toDouble())
        val dx = centerX + radius * sin(radian)
        val dy = centerY - radius * cos(radian)
        return PointF(dx.toFloat(), dy.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (stepFreeAngles.isNotEmpty()) {
            drawRays(canvas)
            drawProgress(canvas)
            drawThumb(canvas)
        }
    }

    /**
     * Handles touch events for the progress view.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return false

        return when (event.action) {
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_DOWN -> {
                val touchCoordinates = PointF(event.x, event.y)
                // Once a drag has started, moves keep updating even after the finger leaves the
                // thumb's hit area.
                if (isDragging || isTouchOnThumb(touchCoordinates)) {
                    isDragging = true
                    val newAngle = calculateAngle(touchCoordinates, centerX, centerY)
                    // Mirrors touches left of center onto 180..360. A touch at 9 o'clock gives 90
                    // from acos and becomes 270.
                    // A touch at the exact center has no angle and is skipped.
                    if (!newAngle.isNaN()) {
                        setProgressAngle(if (event.x > centerX) newAngle else FULL_CIRCLE_DEGREES - newAngle)
                    }
                    true
                } else {
                    false
                }
            }
            else -> {
                // Any other action, such as UP or CANCEL, ends the drag and snaps the free angle
                // down to a main step.
                if (isDragging) {
                    isDragging = false
                    snapToAngle(currentAngle)
                }
                false
            }
        }
    }

    /**
     * Loads the drop sound and plays it once loading is complete.
     */
    private fun loadSound() {
        // The sample is loaded once and played when loading finishes; later snaps replay it.
        val loadedId = dropSampleId
        if (loadedId != null) {
            soundPool?.let { playSound(it, loadedId, 0) }
            return
        }
        soundPool?.setOnLoadCompleteListener { pool, sampleId, status ->
            playSound(pool, sampleId, status)
        }
        dropSampleId = soundPool?.load(context, R.raw.ppp_mv3_dash_drop, SOUND_PRIORITY)
    }

    /**
     * Moves the progress to the next step.
     */
    fun moveToNextStep() {
        if (mainAngles.isNotEmpty()) {
            // Wraps to the first step after the last.
            val nextAngle = mainAngles.firstOrNull { it > currentAngle } ?: mainAngles.first()
            snapToAngle(nextAngle)
        }
    }

    /**
     * Moves the progress to the previous step.
     */
    fun moveToPrevStep() {
        if (mainAngles.isNotEmpty()) {
            // Wraps to the last step before the first.
            val prevAngle = mainAngles.lastOrNull { it < currentAngle } ?: mainAngles.last()
            snapToAngle(prevAngle)
        }
    }

    /**
     * Sets the designing parameter
     */
    fun applyColors(circularSettings: CircularTariffsViewSettings) {
        progressWidthPx = (circularSettings.progressStrokeWidthDP * displayMetrics.density).roundToInt().toFloat()
        
        currentColor = circularSettings.progressPrimaryColor
        primaryColor = circularSettings.progressPrimaryColor
        freeColor = circularSettings.freeColor
        fpsColor = circularSettings.fpsColor
        rayColor = circularSettings.rayColor
        textInactiveColor = circularSettings.textInactiveColor

        progressPaint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = primaryColor
            strokeWidth = progressWidthPx
        }

        rayPaint.apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = (1 * displayMetrics.density).roundToInt().toFloat()
            color = rayColor
        }

        thumbFillPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = currentColor
        }

        thumbStrokePaint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = circularSettings.thumbStrokeColor
            strokeWidth = thumbStrokeWidthPx
        }

        rays.clear()
        invalidate()
    }

    /**
     * Snaps the progress to the nearest main step angle.
     */
    private fun snapToAngle(angle: Float) {
        if (mainAngles.isEmpty()) return

        // Sound plays only in normal ringer mode.
        if (audioManager?.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            loadSound()
        }

        val newAngle = findNearestMainStep(angle)
        setProgressAngle(newAngle)

        // Vibration happens in any mode except silent, but only in warning mode with at least two
        // steps, at or past the last step.
        if (isForfaitWarningMode && audioManager?.ringerMode != AudioManager.RINGER_MODE_SILENT && mainAngles.size >= 2 && currentAngle >= mainAngles.last()) {
            vibrate()
        }
    }

    /**
     * Adds a OnProgressListener to the list of listeners that will be notified of progress updates.
     */
    fun addProgressListener(listener: OnProgressListener) {
        progressListeners.add(listener)
    }

    /**
     * Sets the current progress angle and updates the listeners.
     */
    private fun setProgressAngle(value: Float) {
        currentAngle = value
        notifyStepChanged(value)
        invalidate()
    }

    /**
     * Returns the inset in pixels for the circular view.
     */
    private fun getInsetPx() = insetPx

    /**
     * Notifies listeners of the changed step based on the new angle.
     */
    private fun notifyStepChanged(value: Float) {
        // With currentStepAngle reset to 0, any non-zero step found below is reported as a change.
        if (value == 0f) {
            currentStepAngle = 0f
        }

        val newStepAngle = findNearestMainStep(value)

        if (newStepAngle != currentStepAngle) {
            currentStepAngle = newStepAngle
            progressListeners.forEach {
                it.onStepChanged(newStepAngle)
            }
        }
    }

    /**
     * Finds the nearest main step angle based on the given angle.
     */
    private fun findNearestMainStep(angle: Float): Float {
        // Picks the greatest main angle not above the given angle, not the closest one. With steps
        // [0, 90, 180], 170 gives 90. Below the first step it returns the first. mainAngles must
        // be ascending and non-empty.
        return mainAngles.lastOrNull { it <= angle } ?: mainAngles.first()
    }

    /**
     * Vibrates the device briefly.
     */
    private fun vibrate() {
        vibrator?.vibrate(VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    /**
     * Checks whether forfait warning mode is on and there are at least two steps.
     */
    private fun hasMultipleSteps() = isForfaitWarningMode && mainAngles.size >= 2

    /**
     * Updates the degrees of progress for the view based on the given angle.
     */
    fun updateProgressDegrees(angle: Float) {
        // Any angle given here ends up on a main step.
        snapToAngle(angle)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The shorter screen side is the preferred size. getDefaultSize uses it only when the spec
        // is UNSPECIFIED.
        val chosenDimension = min(displayMetrics.widthPixels, displayMetrics.heightPixels)
        setMeasuredDimension(
            getDefaultSize(chosenDimension, widthMeasureSpec),
            getDefaultSize(chosenDimension, heightMeasureSpec)
        )

        // Geometry depends on the measured size, so it is recomputed on every measure.
        updateGeometry()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        requestLayout()
    }

    /**
     * Updates the geometry properties such as center coordinates and progress rectangle.
     */
    private fun updateGeometry() {
        centerX = measuredWidth / 2f
        centerY = measuredHeight / 2f

        val radius = min(measuredHeight, measuredWidth) / 2f
        val inset = getInsetPx()

        progressRect.set(
            centerX - radius + inset,
            centerY - radius + inset,
            centerX + radius - inset,
            centerY + radius - inset
        )

        // Example: a 1080 px square at density 3 has an inset of 168, a rect height of 744 and a
        // half of 372. With a 30 px stroke this gives 357.
        progressRadius = progressRect.height() / 2f - progressWidthPx / 2f
        rays.clear()
    }

    /**
     * Saves the current state of the view, including existing states and the current progress angle.
     */
    override fun onSaveInstanceState(): Parcelable {
        return CircularViewSaveState(super.onSaveInstanceState()).apply {
            currentProgressAngle = this@CircularProgressView.currentAngle
        }
    }

    /**
     * Restores the state of the view from a previously saved state.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is CircularViewSaveState) {
            super.onRestoreInstanceState(state.superState)
            // If no step data is set yet, snapToAngle returns early and the restored angle is
            // dropped.
            snapToAngle(state.currentProgressAngle)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    fun updateCircularProgressViewData(map: Map<Float, CircularViewData>, initialAngle: Float? = null) {
        stepFreeAngles.clear()
        mainAngles.clear()
        rays.clear()

        map.forEach { (angle, circularViewData) ->
            val fullStepSize = circularViewData.fullStepSize.toFloat().takeIf { it != 0f } ?: 1f
            // The free part scales the step angle by freeStepSize/fullStepSize. Angle 120, free 1,
            // full 4 gives 30.
            val freeStepSize = angle * circularViewData.freeStepSize / fullStepSize

            mainAngles.add(angle)
            stepFreeAngles.add(angle to freeStepSize)
        }

        // Resetting to 0 first also resets currentStepAngle, so listeners get onStepChanged for
        // the new data.
        setProgressAngle(0f)
        // mainAngles keeps the map's iteration order, and every step lookup assumes ascending
        // angles, so the map must iterate in ascending key order. Because of the reset above, this
        // snaps to initialAngle or to 0.
        snapToAngle(initialAngle ?: currentAngle)
    }

    companion object {
        /**
         * Canvas arcs start at 3 o'clock, so -90 aligns arcs with 12 o'clock in pointOnCircle.
         */
        private const val FULL_START_ANGLE = -90f
        private const val FULL_CIRCLE_DEGREES = 360f

        private const val SOUND_PRIORITY = 1

        /**
         * Plays the sound associated with the given sample ID.
         */
        private fun playSound(pool: SoundPool, sampleId: Int, status: Int) {
            // Full volume on both channels, no loop, normal rate.
            pool.play(sampleId, 1f, 1f, 0, 0, 1f)
        }
    }

}
