/*
 * Values for one notification; iconColor is a key into the colour scheme.
 */
package group.flowbird.mpp.views.compose

import androidx.annotation.DrawableRes

internal data class NotificationData(
    val title: String,
    val message: String,
    @DrawableRes val iconDrawableId: Int,
    val iconColor: String
)
