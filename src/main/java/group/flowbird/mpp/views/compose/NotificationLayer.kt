/*
 * Shows a timed notification driven by the view model's snackbar state. CustomSnackbar observes
 * that LiveData, slides the snackbar in while it is true, and after DURATION_TIME writes false
 * back through setSnackBarState, which slides it out. NotificationItem draws the content: an icon
 * tinted from the UI colour scheme, then the title and message stacked beside it. The snackbar
 * only appears once other code sets the view model state to true.
 */
package group.flowbird.mpp.views.compose

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Snackbar
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import group.flowbird.mpp.R
import group.flowbird.mpp.viewModel.evPayments.EvCircularPaymentsViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import kotlinx.coroutines.delay


/**
 * Shared no-op composable; passing it as content renders nothing.
 */
internal object NotificationLayerLambda {
    val emptyContent: @Composable (() -> Unit) = {}
}


/**
 * [CustomSnackbar] animation duration time in milliseconds
 */
internal const val NOTIFICATION_APPEAR_ANIMATION_MILLIS = 300

/**
 * [CustomSnackbar] show state duration time in milliseconds
 */
const val DURATION_TIME = 2500L

/**
 * The notification content is fixed per call; only visibility comes from the view model.
 */
@Composable
internal fun CustomSnackbar(
    notificationData: NotificationData,
    uiParams: UiParams,
    viewModel: EvCircularPaymentsViewModel,
) {
    // Starts hidden until the LiveData emits a value.
    val isSnackBarVisible by viewModel.snackBarStateLiveData.observeAsState(false)

    // Keyed on visibility, so each change restarts the effect. When it becomes true, the hide runs
    // after 2500 ms; if it turns false earlier, the running coroutine is cancelled and no second
    // hide fires.
    LaunchedEffect(isSnackBarVisible) {
        if (isSnackBarVisible) {
            delay(DURATION_TIME)
            viewModel.setSnackBarState(false)
        }
    }

    // Enters over 300 ms with no delay, starting one full height above its slot. It exits with the
    // library's default upward offset and default tween duration.
    AnimatedVisibility(
        visible = isSnackBarVisible,
        enter = slideInVertically(
            tween(
                NOTIFICATION_APPEAR_ANIMATION_MILLIS,
                0,
                FastOutSlowInEasing
            ),
            { -it }
        ),
        exit = slideOutVertically(
            tween(
                easing = FastOutSlowInEasing
            )
        ),
    ) {
        // Rounded white card with black content and medium outer padding; its action slot is
        // empty, so only the item below is shown.
        Snackbar(
            modifier = Modifier
                .padding(dimensionResource(R.dimen.margin_medium)),
            action = {},
            actionOnNewLine = false,
            shape = RoundedCornerShape(10.dp),
            backgroundColor = Color.White,
            contentColor = Color.Black,
            elevation = 20.dp,

        ) {
            NotificationItem(notificationData, uiParams)
        }
    }
}

@Composable
internal fun NotificationItem(
    notificationData: NotificationData,
    uiParams: UiParams,
) {
    // If iconColor is not in the colour scheme, color stays null and the icon is drawn untinted in
    // its own colours.
    val color: Color? = uiParams.colorScheme[notificationData.iconColor]?.let { Color(it) }
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Decorative icon: contentDescription is null, so accessibility services skip it.
        Image(
            painter = painterResource(id = notificationData.iconDrawableId),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    dimensionResource(R.dimen.margin_small_plus)
                ),
            alignment = Alignment.Center,
            colorFilter = color?.let { ColorFilter.tint(color = it) }
        )
        // The large horizontal padding separates the text from the icon, and the title's bottom
        // padding separates it from the message.
        Column(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.margin_large)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            StyledText(
                text = notificationData.title,
                modifier = Modifier
                    .padding(bottom = dimensionResource(R.dimen.margin_large)),
                fontWeight = FontWeight.SemiBold
            )
            StyledText(
                text = notificationData.message
            )
        }
    }
}
