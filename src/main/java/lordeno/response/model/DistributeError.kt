/*
 * Reads the erroneous products, payment info and third-party adapter id of a distribution error
 * from the inherited JSON map.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

class DistributeError(jsonData: String?= null) : TicketingResponseData(jsonData) {

	fun getErrorProducts() : List<ErroneousProduct>
	{
		return getList("erroneousProducts", ErroneousProductFactory)
	}

	fun getPaymentInfo() : PaymentInfo?
	{
		// Never null: without a "paymentInfo" object it returns a PaymentInfo over empty data.
		return this.getDataObject("paymentInfo", PaymentInfoFactory)
	}

	fun getThirdPartAdapterId() : String?
	{
		return this.getString("thirdPartyAdapterId")
	}

    private object PaymentInfoFactory : (String) -> PaymentInfo {
        override fun invoke(it: String) = PaymentInfo(it)
    }

    private object ErroneousProductFactory : (String) -> ErroneousProduct {
        override fun invoke(it: String) = ErroneousProduct(it)
    }
}
