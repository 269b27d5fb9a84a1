package group.flowbird.mpp.model.customer

/**
 * Enum grouping the possible status of the payment methods.
 */
enum class PaymentMethodStatus constructor(private val statusString: String) {
	AVAILABLE(statusString = "available"),
	MISSING_TOKEN(statusString = "missing_token");

	/**
	 * Returns the lowercase status string, e.g. "available", which is what the status field
	 * stores.
	 */
	override fun toString(): String {
		return statusString
	}

	companion object {

		/**
		 * Retrieves a PaymentMethodStatus from its name.
		 *
		 * @param statusString The name of the `PaymentMethodStatus`
		 *
		 * @return The corresponding `PaymentMethodStatus` or `MISSING_TOKEN` if not
		 * matching.
		 */
		fun getByStatusString(statusString: String?): PaymentMethodStatus {

			// The match is exact and case-sensitive. A null or unknown string falls through to
			// MISSING_TOKEN.
			for (status in values()) {
				if (status.statusString == statusString) {
					return status
				}
			}
			return MISSING_TOKEN
		}
	}
}
