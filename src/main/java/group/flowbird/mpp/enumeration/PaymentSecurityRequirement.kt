package group.flowbird.mpp.enumeration

/**
 * What a payment with the chosen card needs before it can go through.
 */
enum class PaymentSecurityRequirement {
    /** Nothing more. */
    NONE,

    /** A 3-D Secure authentication. */
    THREE_D_SECURE,

    /** The card's security code again. */
    CVV_UPDATE,

    /** The card holder's address (address verification). */
    AVS
}
