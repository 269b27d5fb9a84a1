/*
 * Bundles a transport option's label, icon, per-section mode sets, physical modes and POI settings
 * with a mutable selection flag, so it can travel between Android components as a Parcelable.
 */
package com.garlato.navitia.sdk.ui.journey.core

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * isSelected is a constructor property, so toggling it changes equals and hashCode. The -1
 * defaults never match a real resource id.
 */
@Parcelize
data class TransportMode(
    val title: String = "",
    @StringRes val titleRes: Int = -1,
    @DrawableRes val iconRes: Int = -1,
    val firstSectionModes: Set<String> = emptySet(),
    val lastSectionModes: Set<String> = emptySet(),
    val directPathModes: Set<String> = emptySet(),
    val physicalModes: Set<PhysicalMode> = emptySet(),
    val addPoiInfos: Set<AddPoiInfos> = emptySet(),
    var isSelected: Boolean = false
) : Parcelable
