/*
 * Serializable holder for one operation's method, href, rel and content type, all nullable.
 */
package group.flowbird.mpp.model.models

import java.io.Serializable

data class PayExOperation(
    val method: String?,
    val href: String?,
    val rel: String?,
    val contentType: String?
) : Serializable
