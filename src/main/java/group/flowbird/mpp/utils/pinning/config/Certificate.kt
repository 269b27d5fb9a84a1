/*
 * Pairs a host pattern with the set of pins accepted for it.
 */
package group.flowbird.mpp.utils.pinning.config

data class Certificate (
    var url: String,
    val certs: Set<String>
)
