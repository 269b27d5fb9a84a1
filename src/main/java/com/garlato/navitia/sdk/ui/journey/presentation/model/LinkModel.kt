/*
 * Pairs a link's href with its LinkType and is Parcelable, so JourneysModel can parcel its links
 * list.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.os.Parcelable
import com.garlato.navitia.sdk.ui.journey.core.util.LinkType
import kotlinx.parcelize.Parcelize

@Parcelize
data class LinkModel(
    val href: String,
    val type: LinkType
) : Parcelable
