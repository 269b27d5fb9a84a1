/*
 * Draws a circular dial for picking an EV charging duration, plus the charging status shown around
 * and under it. A drag on TariffKnob becomes a cumulative knob angle. CircleTimeChooserView scales
 * that angle into sweepAngle, which PieChart draws as an arc around the ring. On release the knob
 * value becomes a percent, formatMinutesText turns it into an ISO-8601 duration, and that duration
 * is passed to createOrder. The view model's chargingStateLiveData decides which arcs are drawn,
 * whether PieChartAnimation spins, and what StartButton shows and does. recivedChargingLiveData
 * feeds the bar row of ChargingProgressView. Inside the card the layers are drawn in this order:
 * background circle, animation, arcs, knob or plain disc, then the button.
 */
package group.flowbird.mpp.views.compose.ev

import android.content.Context
import android.location.Location
import android.view.MotionEvent
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.model.pojo.map.pos.ChargingPoint
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.viewModel.evPayments.EvCircularPaymentsViewModel
import group.flowbird.mpp.views.compose.StyledText
import group.flowbird.mpp.views.compose.dimensionResourceSP
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.text.DecimalFormat
import java.time.Duration
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Shows the received amount as text and a row of bars with one filled bar per whole unit, and
 * renders nothing at all while the value is null.
 */
@Composable
fun ChargingProgressView(amountReceivedEnergy: State<Float?>, uiParams: UiParams) {
    // Starts with 11 empty bars (0..10 is inclusive), and this default stays when the value is
    // zero or negative.
    val list = mutableListOf<Boolean>()
    for (index in 0..10) {
        list.add(false)
    }

    amountReceivedEnergy.value?.let {
        if (it > 0) {
            list.clear()
            // Rebuilds the row with it.toInt() filled bars followed by empty ones up to 11
            // entries. The padding range list.size..10 is evaluated once, after the filled bars
            // are added. For example, 3.7 gives 3 filled and 8 empty. 14.2 gives 14 filled and no
            // empties, because 14..10 is an empty range, so the row grows past 11.
            for (index in 0 until it.toInt()) {
                list.add(true)
            }
            for (index in list.size..10) {
                list.add(false)
            }
        }
        // The pattern always prints two decimals and at least one integer digit, so 0.5 becomes
        // "0.50"; the decimal separator follows the default locale.
        val formatReceivedEnergy = DecimalFormat("0.00").format(it)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = dimensionResource(R.dimen.spacer_normal)
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Text("Charging received $formatReceivedEnergy Kwh", color = Color(uiParams.success100))
        }
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            for (convertOne in list) {
                SuccessBarIndicator(uiParams, convertOne)
            }
        }
    }
}

/**
 * Draws one 16 by 24 dp bar whose corners are rounded by the same 5 dp that the trailing Spacer
 * uses as the gap to the next bar in the Row.
 */
@Composable
private fun SuccessBarIndicator(uiParams: UiParams, color: Boolean = false) {
    val barModifier = Modifier.size(width = 16.dp, height = 24.dp)
    val spacing = 5.dp
    Canvas(
        modifier = barModifier
            .clip(RoundedCornerShape(spacing))
            .fillMaxWidth()
    ) {
        // Filled bars use the full success color, empty ones the faded variant
        drawRect(
            color = Color(uiParams.success100).takeIf { color } ?: Color(uiParams.success20),
            size = Size(size.width, size.height)
        )
    }
    Spacer(modifier = Modifier.size(spacing))
}

/**
 * Lays out the dial card, twice circle_size_xlarge wide, with the progress row below it. It owns
 * sweepAngle, which the knob callback writes and PieChart reads.
 */
@Composable
fun CircleTimeChooserView(
    context: Context,
    evViewModel: EvCircularPaymentsViewModel,
    uiParams: UiParams,
    pos: Pos,
    location: Location?,
    identifiedVehicle: IdentifiedVehicle?,
    evChargingPoint: ChargingPoint,
    orderId: String?,
    onTimeSelected: (timeSelected: Int) -> Unit,
    orderConfirmAction: () -> Unit
) {
    // Holds the ISO duration string from the last knob release and is what createOrder receives.
    var timeSelectedText by remember { mutableStateOf("") }
    // Degrees of the drawn arc, from 0 to 360. Only the knob's onValueChange writes it.
    var sweepAngle by remember { mutableStateOf(0f) }
    val chargingState = evViewModel.chargingStateLiveData.observeAsState()
    val receivedCharingState = evViewModel.recivedChargingLiveData.observeAsState()

    val sizeXlarge = dimensionResource(R.dimen.circle_size_xlarge)
    val strokeSize = dimensionResource(R.dimen.circle_stroke_size)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(R.dimen.circle_top_spacer)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.size(sizeXlarge * 2),
            contentAlignment = Alignment.Center
        ) {
            // These are local pixel coordinates of the canvas centre and stay 0 until the first
            // layout pass writes them. The pie and the animation therefore compose with 0 first
            // and are recomposed once the state changes.
            var centerX by remember { mutableStateOf(0f) }
            var centerY by remember { mutableStateOf(0f) }
            val dpElevation = dimensionResource(R.dimen.circle_elevation)
            Surface(
                shape = CircleShape,
                elevation = dpElevation
            ) {
                Box(modifier = Modifier
                    .fillMaxSize()
                    .background(Color(uiParams.white100), CircleShape),

                    contentAlignment = Alignment.Center
                ) {
                    val colorCircle = Color(uiParams.black20)
                    // The background circle stops strokeSize short of the card edge, which leaves
                    // an outer band where the arcs and end dots show.
                    val radiusCircle = sizeXlarge - strokeSize
                    Canvas(modifier = Modifier
                        .fillMaxSize()
                        .onGloballyPositioned { layoutCoordinates ->
                            // Calculate center when layout is ready
                            val boundsInWindow = layoutCoordinates.boundsInWindow()
                            // Only the size of boundsInWindow is used, so the centre is relative
                            // to the canvas itself, not to its position in the window.
                            centerX = boundsInWindow.size.width / 2f
                            centerY = boundsInWindow.size.height / 2f
                        }) {

                        // CircleBackground
                        drawCircle(colorCircle, radius = radiusCircle.toPx())
                    }

                    // The spinning wedge is shown only while the current charging state supplies
                    // an animationColor.
                    chargingState.value?.animationColor?.let { animationColor ->
                        PieChartAnimation(sizeXlarge * 2, centerX, centerY, animationColor)
                    }

                    // With percent 25, the arc past 270° clockwise from the top is drawn in the
                    // error colour (see PieChart).
                    PieChart(
                        uiParams,
                        sizeXlarge * 2,
                        sweepAngle,
                        centerX,
                        centerY,
                        25f,
                        chargingState.value
                    )
                    // In start/stop mode there is no knob. A plain disc with the knob's diameter
                    // takes its place, so the layout keeps the same size.
                    if (pos.startStop) {
                        Box(
                            modifier = Modifier
                                .size((sizeXlarge - strokeSize - dimensionResource(R.dimen.startstop_knob_padding)) * 2)
                                .clip(CircleShape)
                                .background(Color(android.graphics.Color.parseColor("#F0F3F8")))

                        )
                    } else {
                        // The knob uses percent 8, so its angle runs from 0 to 2880° (eight
                        // turns). The factor 15/120 scales that to a 0 to 360° sweep, so 1440
                        // gives 180. On release the knob reports 0 to 100, which becomes minutes
                        // of 120: 50 gives "PT1H". timeSelectedText is set before createOrder, so
                        // the order gets the new value. createOrder is skipped without a vehicle,
                        // but onTimeSelected still receives the integer percent.
                        TariffKnob(
                            centerX, centerY, 8f,
                            sweepAngle,
                            onValueChange = { newValue ->
                                sweepAngle = (newValue * 15f / 120f).coerceAtMost(360f)
                                evViewModel.onValueChanged(newValue)
                            },
                            onTimeSelected = {
                                val timeStr =
                                    formatMinutesText(percent = it, maxTimeInMinutes = 120)
                                timeSelectedText = timeStr
                                onTimeSelected.invoke(it.toInt())
                                identifiedVehicle?.let { identifiedVehicle ->
                                    evViewModel.createOrder(
                                        pos,
                                        identifiedVehicle,
                                        location,
                                        timeSelectedText,
                                        evChargingPoint,
                                        context,
                                        uiParams
                                    )
                                }
                            }
                        )
                    }
                    // Composed last, so the button sits on top of the knob in the centre.
                    StartButton(
                        context,
                        uiParams,
                        evViewModel,
                        identifiedVehicle,
                        pos,
                        orderConfirmAction,
                        orderId
                    )
                }
            }
        }
        ChargingProgressView(receivedCharingState, uiParams)
    }
}

/**
 * Draws the time-selection progress as filled pie slices starting at the top and running
 * clockwise. It draws nothing unless the state is TIME_SELECTION or MAX_DURATION.
 */
@Composable
fun PieChart(
    uiParams: UiParams,
    diameter: Dp,
    sweepAngle: Float = 0f,
    centerX: Float,
    centerY: Float,
    percent: Float = 0f,
    chargingState: ChargingStates?
) {
    val successColor = Color(uiParams.primary100)
    val cancelColor = Color(uiParams.error100)
    val strokeSize = dimensionResource(R.dimen.circle_stroke_size)
    val minPadding = dimensionResource(R.dimen.circle_size_xlarge)
    // This is the middle of the outer stroke band, which is where the end dots are centred.
    val radius = minPadding - (strokeSize / 2)

    Canvas(modifier = Modifier.fillMaxSize()) {
        val correctCharginState =
            chargingState == ChargingStates.TIME_SELECTION || chargingState == ChargingStates.MAX_DURATION
        // This is the angle from the top where the reserved tail begins: percent 25 gives (1 -
        // 0.25) * 360 = 270.
        val percentAngle = (1 - percent / 100) * 360f

        if (correctCharginState) {
            // draw arc with sweep angle
            drawArc(
                color = successColor,
                startAngle = -90f, // Start at the top of the circle
                sweepAngle = sweepAngle.coerceAtMost(percentAngle),
                useCenter = true,
                topLeft = Offset.Zero,
                size = Size(diameter.toPx(), diameter.toPx())
            )
        }

        // draw arc with percent angle
        if (percent > 0 && sweepAngle > percentAngle && correctCharginState) {
            // Draws the overflow wedge beyond percentAngle. Compose measures angles from 3
            // o'clock, so subtracting 90 puts the start percentAngle degrees clockwise from the
            // top. With percent 25 and a sweep of 300, the error wedge covers 270° to 300° from
            // the top.
            drawArc(
                color = cancelColor,
                startAngle = percentAngle - 90, // Start at the top of the circle
                sweepAngle = (sweepAngle - percentAngle).coerceAtMost(360f * percent),
                useCenter = true,
                topLeft = Offset.Zero,
                size = Size(diameter.toPx(), diameter.toPx())
            )
        }

        if (correctCharginState) {
            // Calculate the positions of the dots at both ends of the arc
            val angleInRadians = Math.toRadians(sweepAngle.toDouble())
            // The start dot stays fixed at the top of the ring.
            val centerTest = Offset(
                centerX,
                (centerY - radius.toPx())
            )
            // Places the end dot sweepAngle degrees clockwise from the top. The y term uses -cos
            // because screen y grows downward; a sweep of 90 puts the dot at (centerX + radius,
            // centerY).
            val endTest = Offset(
                (centerX + radius.toPx() * sin(angleInRadians)).toFloat(),
                (centerY + radius.toPx() * -cos(angleInRadians)).toFloat()
            )
            // The dots get radius 0 at a sweep of 0 so nothing shows before the first turn.
            // Otherwise their diameter equals the stroke band width, so they cap the band.
            val circleRadius = if (sweepAngle > 0) (strokeSize / 2).toPx() else 0f
            // Draw the dots at both ends of the arc
            drawCircle(
                color = successColor,
                radius = circleRadius,
                center = centerTest
            )
            // The end dot switches to the error colour once the arc has run into the reserved
            // tail.
            drawCircle(
                color = if (percent > 0 && sweepAngle > percentAngle) cancelColor else successColor,
                radius = circleRadius,
                center = endTest
            )
        }
    }
}


/**
 * Spins a quarter-circle wedge, from the top to 3 o'clock, once every 2000 ms at constant speed by
 * rotating the whole canvas. The colour string goes through parseColor, which throws
 * IllegalArgumentException on an unparseable value.
 */
@Composable
fun PieChartAnimation(
    diameter: Dp,
    centerX: Float,
    centerY: Float,
    animationColor: String
) {
    val successColor = Color(android.graphics.Color.parseColor(animationColor))

    val infiniteTransition = rememberInfiniteTransition()

    val angle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 2000,
                easing = LinearEasing
            )
        )
    )
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer(rotationZ = angle)
    ) {
        // Sweep gradient positions are measured from 3 o'clock, so stops 0.8 to 1.0 (288° to 360°)
        // fall inside the wedge (270° to 360°). The colour peaks at 0.9 and fades to white at both
        // ends, and the wedge is plain white before 288°.
        drawArc(
            brush = Brush.sweepGradient(
                0.8f to Color.White,
                0.9f to successColor,
                1.0f to Color.White,
                center = Offset(centerX, centerY)
            ),
            startAngle = -90f,
            sweepAngle = 90f,
            useCenter = true,
            topLeft = Offset.Zero,
            size = Size(diameter.toPx(), diameter.toPx())
        )
    }
}

/**
 * Renders a round button whose colour, texts, icon and click action come from the current charging
 * state. Nothing is rendered while that state is null.
 */
@Composable
fun StartButton(
    context: Context,
    uiParams: UiParams,
    evViewModel: EvCircularPaymentsViewModel,
    identifiedVehicle: IdentifiedVehicle?,
    pos: Pos,
    checkPaymentMethodAction: () -> Unit,
    orderId: String?
) {
    val chargingState = evViewModel.chargingStateLiveData.observeAsState()

    chargingState.value?.let {
        val sizeButton = dimensionResource(R.dimen.circle_button_size)

        // The state's backgroundColor is a colour string parsed by parseColor.
        val colorButton = Color(android.graphics.Color.parseColor(it.backgroundColor))
        Button(
            modifier = Modifier
                .size(width = sizeButton, height = sizeButton),
            onClick = {
                when(it) {
                    // During time selection, a click hands control to the caller's action.
                    ChargingStates.TIME_SELECTION -> { checkPaymentMethodAction.invoke() }
                    // While charging, a click stops the order, but only when a vehicle is known.
                    ChargingStates.CHARGING -> {
                        identifiedVehicle?.let { identifiedVehicle ->
                            evViewModel.stopOrder(
                                pos,
                                identifiedVehicle,
                                orderId
                            )
                        }
                    }
                    // In both socket states, a click passes the current state back to the view
                    // model; all other states ignore clicks.
                    ChargingStates.SOCKET_READY -> {
                        evViewModel.setChargingState(it)
                    }
                    ChargingStates.SOCKET_CONNECTED -> {
                        evViewModel.setChargingState(it)
                    }
                    else -> {}
                } },
            elevation = ButtonDefaults.elevation(
                dimensionResource(R.dimen.circle_elevation)
            ),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorButton,
                contentColor = Color.White
            )
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // context must be a MainActivity, because this cast throws ClassCastException
                // otherwise. After the cast, Kotlin smart-casts context, so the next text can call
                // getTranslatedString directly.
                StyledText(
                    text = (context as MainActivity).getTranslatedString(it.firstText),
                    color = Color(uiParams.white100),
                    fontSize = dimensionResourceSP(R.dimen.ev_button_title_font),
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
                StyledText(
                    text = context.getTranslatedString(it.secondText),
                    color = Color(uiParams.white100),
                    fontSize = dimensionResourceSP(R.dimen.ev_button_description_font),
                    fontWeight = FontWeight.ExtraBold,
                    textAlign = TextAlign.Center
                )
                // The icon is drawn only when the state provides a resource id.
                it.iconResId?.let{
                    Image(
                        painter = painterResource(it),
                        contentDescription = "Charging icon",
                        modifier = Modifier.padding(top = dimensionResource(R.dimen.spacer_normal))
                    )
                }
            }
        }
    }
}

/**
 * Rotates a knob image by a cumulative angle built from drags. The angle can pass 360 across turns
 * and is capped at 360 * percent degrees. Each accepted angle goes to onValueChange. On release,
 * the angle is reported to onTimeSelected as a 0 to 100 value, and the per-drag state is reset.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TariffKnob(
    centerX: Float,
    centerY: Float,
    percent: Float,
    sweepAngle: Float,
    modifier: Modifier = Modifier,
    onValueChange: (Float) -> Unit,
    onTimeSelected: (Float) -> Unit,
) {
    // Accumulated degrees, which also set the image's rotation.
    var knobAngle by remember { mutableStateOf(0f) }

    // Despite the name, this holds the raw atan2 value of the previous event, because each MOVE
    // overwrites it. It is used to tell the turn direction.
    var dragStartAngle by remember { mutableStateOf<Float?>(null) }

    // The gap between the finger's angle and the knob angle at touch down, so the knob continues
    // from where it is instead of jumping to the finger.
    var dragStartOffset by remember { mutableStateOf<Float?>(null) }

    // Adds or removes 360 each time the finger crosses the top during the current drag.
    var totalAngle by remember { mutableStateOf(0f) }

    // The quadrant of the previous event, used to detect crossings of the top.
    var knobCorner: KnobCorner? by remember { mutableStateOf(null) }

    // A divisor that maps the knob angle to 0 to 100. With percent 8 it is 28.8, so 2880 gives 100
    // and 1440 gives 50.
    val maxTimeInMinutes = 360 * percent / 100

    dimensionResource(R.dimen.circle_size_xlarge)
    val knobPainter = painterResource(R.drawable.tariff_knob_icon_b2b)
    val knobDiameter =
        (dimensionResource(R.dimen.circle_size_xlarge) - dimensionResource(R.dimen.circle_stroke_size) - dimensionResource(R.dimen.startstop_knob_padding)) * 2
    // Half the knob size in pixels. Event coordinates are local to the image, so this is the
    // centre used for the touch maths.
    val knobRadiusPx = with(LocalDensity.current) { knobDiameter.toPx() } / 2f

    Image(
        painter = knobPainter,
        contentDescription = "Tariff knob",
        modifier = modifier
            .size(knobDiameter)
            .pointerInteropFilter { event ->
                when (event.action) {
                    // A tap without any move still reports the current knobAngle. The drag state
                    // is then cleared so the next DOWN starts fresh.
                    MotionEvent.ACTION_UP -> {
                        val percent = (knobAngle / maxTimeInMinutes)
                        onTimeSelected(percent)
                        totalAngle = 0f
                        dragStartAngle = null
                        knobCorner = null
                        dragStartOffset = null
                        return@pointerInteropFilter true
                    }

                    // ACTION_CANCEL clears the per-drag state without reporting a value.
                    MotionEvent.ACTION_CANCEL -> {
                        totalAngle = 0f
                        dragStartAngle = null
                        knobCorner = null
                        dragStartOffset = null
                        return@pointerInteropFilter true
                    }

                    // Only DOWN and MOVE go on to angle tracking. Any other action is not
                    // consumed.
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {}
                    else -> return@pointerInteropFilter false
                }
                // This is the vector from the touch to the knob centre. atan2(x, y) is 0 straight
                // above the centre, -π/2 on the right, π/2 on the left and ±π below, so it
                // decreases clockwise.
                val x = knobRadiusPx - event.x
                val y = knobRadiusPx - event.y

                // Calculate the angle of the touch event relative to the center of the knob
                val angleToCenter = atan2(x, y)
                // This is the clockwise angle from the top in degrees, in the range (0, 360].
                val normalizedAngleToCenter = normalizeAngle(angleToCenter)

                // Each value is captured only while it is null, so it is set once per gesture
                // until UP or CANCEL clears it.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    if (dragStartAngle == null) {
                        dragStartAngle = angleToCenter
                    }

                    if (dragStartOffset == null) {
                        // With the caller's scaling, sweepAngle * percent is (knob / 8) * 8, which
                        // is the knob angle. For example, a knob at 720 and a touch at 90 give an
                        // offset of -630, so moving to 100 yields 730.
                        dragStartOffset =
                            normalizedAngleToCenter - sweepAngle * percent
                    }

                    if (knobCorner == null) {
                        knobCorner = knobCornerAt(angleToCenter)
                    }
                }

                if (event.action == MotionEvent.ACTION_MOVE) {
                    val angleToCenter = atan2(x, y)
                    val normalizedAngleToCenter = normalizeAngle(angleToCenter)
                    // Because the raw angle decreases clockwise, a larger previous value means a
                    // clockwise turn.
                    val isRotatePositive = dragStartAngle!! > angleToCenter
                    val newKnobCorner = knobCornerAt(angleToCenter)

                    // Crossing the top clockwise makes the normalized angle fall from near 360 to
                    // near 0. Adding 360 keeps newAngle continuous: 359 is followed by 1 + 360 =
                    // 361. The counter-clockwise branch undoes this.
                    if (isRotatePositive && knobCorner == KnobCorner.TopLeft && newKnobCorner == KnobCorner.TopRight) {
                        totalAngle += 360f
                    } else if (!isRotatePositive && knobCorner == KnobCorner.TopRight && newKnobCorner == KnobCorner.TopLeft) {
                        totalAngle -= 360f
                    }

                    knobCorner = newKnobCorner

                    // Stored as the previous angle for the next MOVE.
                    dragStartAngle = angleToCenter

                    val newAngle =
                        normalizedAngleToCenter + totalAngle - (dragStartOffset ?: 0f)

                    // With percent 8 this is 2880, which is eight full turns.
                    val maxAngle = 360f * percent

                    val coercedNewAngle = newAngle.coerceIn(0f, maxAngle)

                    // Blocks counter-clockwise moves while knobAngle exactly equals totalAngle,
                    // for example when both are 0 with the knob at its start.
                    val angleBlocked1 = !isRotatePositive && ((knobAngle - totalAngle) == 0f)
                    // Once sweepAngle has hit exactly the 360 cap, clockwise moves and increases
                    // are ignored, and only turning back is accepted.
                    val angleBlocked2 =
                        sweepAngle == (360f) && (isRotatePositive || coercedNewAngle > knobAngle)

                    // A blocked move leaves knobAngle unchanged and notifies nobody, although
                    // totalAngle and knobCorner were already updated above.
                    if (!angleBlocked1 && !angleBlocked2) {
                        knobAngle = coercedNewAngle
                        onValueChange(knobAngle)
                    }
                }

                // DOWN and MOVE count as handled even when the angle update was blocked.
                return@pointerInteropFilter true
            }
            .rotate(knobAngle)
    )
}

/**
 * Converts a raw atan2 angle to clockwise degrees from the top: it is negated and multiplied by
 * 180/π, and results in [-180, 0] are shifted up by 360. The right side -π/2 gives 90, the left
 * side π/2 gives 270, and the top gives 360.
 */
private fun normalizeAngle(angle: Float): Float {
    val degrees = -angle * 57.29578f
    return if (-180f <= degrees && degrees <= 0) {
        degrees + 360f
    } else degrees
}

/**
 * Rounds minutes half up and prints an ISO-8601 duration. With a maximum of 120, percent 37.5
 * gives 45 minutes, "PT45M"; 100 gives "PT2H"; 0 gives "PT0S".
 */
fun formatMinutesText(percent: Float, maxTimeInMinutes: Int): String =
    Duration.ofMinutes((maxTimeInMinutes * percent / 100).roundToInt().toLong()).toString()

/**
 * Maps the raw angle to the quadrant it lies in, moving clockwise from top to right, right to
 * bottom and bottom to left, with the rest being left to top. A boundary value takes the first
 * matching branch, so 0 and -π/2 both give TopRight.
 */
private fun knobCornerAt(angleToCenter: Float): KnobCorner = when (angleToCenter) {
    in -Math.PI / 2..0.0 -> KnobCorner.TopRight
    in -Math.PI..-Math.PI / 2 -> KnobCorner.BottomRight
    in Math.PI / 2..Math.PI -> KnobCorner.BottomLeft
    else -> KnobCorner.TopLeft
}
