/*
 * Wraps a list of space strings in a java.io.Serializable container.
 */
package group.flowbird.mpp.model.pojo

import java.io.Serializable

data class SpacesList(
    val spaces: List<String>,
) : Serializable
