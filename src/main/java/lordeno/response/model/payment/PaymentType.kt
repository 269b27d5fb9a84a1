/*
 * Names the payment types PBSC and FLOWBIRD, plus UNDEFINED.
 */
package lordeno.response.model.payment

enum class PaymentType {
    PBSC,
    FLOWBIRD,
    UNDEFINED
}
