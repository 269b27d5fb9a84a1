/*
 * Declares a read-only string media id that implementations must supply.
 */
package group.flowbird.transit.media

interface IGenerateMediaId {
    val mediaId: String
}
