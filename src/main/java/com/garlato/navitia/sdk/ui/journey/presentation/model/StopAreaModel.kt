package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents a stop area model
 * @property id stop area id
 * @property name stop area title
 */
@Parcelize
data class StopAreaModel(val id: String, val name: String) : Parcelable
