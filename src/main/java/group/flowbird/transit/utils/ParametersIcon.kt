/*
 * Maps each parameter icon type to the drawable resource id shown for it.
 */
package group.flowbird.transit.utils

import androidx.annotation.DrawableRes

import lordeno.response.model.TypeIconParameter

import group.flowbird.transit.R

@DrawableRes
fun TypeIconParameter.getIcon(): Int {
    // Any enum value not listed falls back to ic_default_parameter, so every type gets a drawable.
    return when (this) {
        TypeIconParameter.DATE -> R.drawable.ic_calendar
        TypeIconParameter.ORIGIN -> R.drawable.ic_departure
        TypeIconParameter.DESTINATION -> R.drawable.ic_destination
        TypeIconParameter.TIME -> R.drawable.ic_hour
        TypeIconParameter.NAME -> R.drawable.ic_person
        TypeIconParameter.EMAIL -> R.drawable.ic_mail
        TypeIconParameter.PASSWORD -> R.drawable.ic_password
        TypeIconParameter.PHOTO -> R.drawable.ic_photo
        TypeIconParameter.PHONE -> R.drawable.ic_phone
        TypeIconParameter.ID -> R.drawable.ic_id
        // ID and CLIENT deliberately share the same icon.
        TypeIconParameter.CLIENT -> R.drawable.ic_id
        else -> R.drawable.ic_default_parameter
    }
}
