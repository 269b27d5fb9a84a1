package com.garlato.navitia.sdk.engine.toolbox.io

/**
 * Class used to give details about the failure of a [Result].
 *
 * @property reason technical reason of the failure.
 * @property code error code.
 */
open class Failure {
    var reason: Any? = null
    var code: FailureCode? = null

    /**
     * Each line appears only for a non-null field, code before reason, e.g. "Failure\ncode = A
     * (1)\n".
     */
    override fun toString(): String {
        val hasReason = reason != null
        val hasCode = code != null
        val reasonString = if (hasReason) "\nreason = $reason" else ""
        val codeString = if (hasCode) "\ncode = ${code?.label} (${code?.value})" else ""
        return "Failure$codeString$reasonString\n"
    }
}
