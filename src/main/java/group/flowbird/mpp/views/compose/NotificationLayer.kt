package group.flowbird.mpp.views.compose

import androidx.compose.runtime.Composable

internal object NotificationLayerLambda {
    /**
     * Shared empty composable; invoking it emits no UI.
     */
    val lambda1: @Composable (() -> Unit) = {}
}
