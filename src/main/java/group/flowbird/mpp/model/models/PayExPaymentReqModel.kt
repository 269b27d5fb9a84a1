/*
 * Bundles the payment data and optional credit-card data into one Serializable request that
 * extends BaseCardFormParams. It also holds enums whose toString returns the string code for each
 * choice, covering operation, card brand, intent and the delivery, ordering and shipping
 * indicators.
 */
package group.flowbird.mpp.model.models

import group.flowbird.mpp.model.card.BaseCardFormParams
import java.io.Serializable

data class PayExPaymentReqModel(
    val payment: PayExPaymentData,
     val creditCard: PayExCreditCardData?,

    ) : BaseCardFormParams(),Serializable{

    /**
     * toString returns id, so PURCHASE in a string template gives "Purchase", not the constant
     * name.
     */
    enum class PayExOperationType(val id: String) {
        PURCHASE("Purchase"),
        RECUR("Recur"),
        PAYOUT("Payout"),
        VERIFY("Verify");

        override fun toString(): String = id
  }
    enum class PayExOperationCardType(val id: String) {
        /**
         * ALL maps to "CreditCard" rather than to one brand, unlike the other entries.
         */
        ALL("CreditCard"),
        VISA("VISA"),
        MASTERCARD("MasterCard"),
        AMEX("Amex"),
        DANKORT("Dankort"),
        DINERS("Diners"),
        FINAX("Finax"),
        JCB("Jcb"),
        IKANO_FINANS_DK("IkanoFinansDK"),
        MAESTRO("Maestro");

        override fun toString(): String = id
  }

    enum class PayExIntent(val id: String) {
        AUTHORIZATION("Authorization"),
        AUTOCAPTURE("AutoCapture");

        override fun toString(): String = id
  }

    /**
     * This and the indicator enums below use two-digit string ids such as "01" rather than
     * numbers, so the leading zero survives when toString is used.
     */
    enum class DeliveryTimeFrame(val id: String) {
        ELECTRONIC_DELIVERY("01"),
        SAME_DAY_SHIPPING("02"),
        OVERNIGHT_SHIPPING("03"),
        MORE_THAN_DAY_SHIPPING("04");

        override fun toString(): String = id
  }
    enum class PreOrderPurchaseIndicator(val id: String) {
        AVAILABLE("01"),
        FUTURE("02");

        override fun toString(): String = id
  }
    enum class ShipIndicator(val id: String) {
        BILLING_ADDRESS("01"),
        VERIFIED_ADDRESS("02"),
        DIFFERENT_ADDRESS("03"),
        STORE("04"),
        DIGITAL_GOODS("05"),
        EVENT_TICKET("06"),
        OTHER("07");

        override fun toString(): String = id
  }
    enum class ReOrderPurchaseIndicator(val id: String) {
        FIRST_TIME("01"),
        REORDERED("02");

        override fun toString(): String = id
  }
}
