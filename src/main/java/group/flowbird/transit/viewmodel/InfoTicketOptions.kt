/*
 * Pairs an optional subtext with an optional learn-more link for a ticket info view.
 */
package group.flowbird.transit.viewmodel

data class InfoTicketOptions(val subText: String?, val learnMoreLink: String?)
