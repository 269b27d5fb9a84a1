/*
 * Pairs an optional integer title, image and active pass count with an action to run.
 */
package group.flowbird.transit.model

data class GuideServiceType(
    var title: Int ? = null,
    var image: Int ? = null,
    var activePasses: Int ? = null,
    var action: () -> Unit
)
