/*
 * Immutable holder of three nullable strings: platform, identifier, key code.
 */
package group.flowbird.mpp.fragments

class VerificationObject(
    val platform: String?,
    val identifier: String?,
    val keyCode: String?
)
