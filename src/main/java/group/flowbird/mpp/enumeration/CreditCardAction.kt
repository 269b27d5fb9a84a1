/*
 * Lists the kinds of credit card operation a flow can run.
 */
package group.flowbird.mpp.enumeration

enum class CreditCardAction {
    ADDING, EDIT,
    GET_UNSAVED_PAYMENT_METHOD, VALIDATE_EXISTED_TOKEN
}
