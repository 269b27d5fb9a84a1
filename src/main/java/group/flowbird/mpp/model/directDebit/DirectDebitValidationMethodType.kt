/*
 * Lists validation methods, each paired with the lowercase string used for it.
 */
package group.flowbird.mpp.model.directDebit

enum class DirectDebitValidationMethodType(val method: String) {
    IDEAL("ideal"),
    BANCONTACT("bancontact"),
    SOFORT("sofort")
}
