/*
 * Carries the image, label, description and options shown for one bought product's details.
 */
package group.flowbird.transit.viewmodel

data class InfoDetailsData(
    val image: String?,
    val label: String?,
    val description: String?,
    val options: InfoTicketOptions
)
