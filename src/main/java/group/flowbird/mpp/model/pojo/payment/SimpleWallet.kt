/*
 * Wraps a single uid string in a Serializable data value.
 */
package group.flowbird.mpp.model.pojo.payment

import java.io.Serializable

data class SimpleWallet(
    val uid: String
) : Serializable
