package lordeno.response.model

import lordeno.response.json.TicketingResponseData
import lordeno.response.model.datablock.BoughtProduct

/**
 * Bought products live under "datablocks" and failures under "errors". Both getters give an empty
 * list when the key is missing or not an array.
 */
class BoughtProductsData(val jsonData: String? = null) :
    TicketingResponseData(jsonData) {

//
//  Getters & Setters
//

	fun getBoughtProducts() : List<BoughtProduct>
	{
		return getList("datablocks", BoughtProductFactory)
	}

	internal fun setBoughtProducts(list: MutableList<BoughtProduct>)
	{
		this.setList("datablocks", list)
	}


	fun getErrors() : List<ErrorDataBlock>
	{
		return getList("errors", ErrorDataBlockFactory)
	}

	internal fun setErrors(list: MutableList<ErrorDataBlock>)
	{
		this.setList("errors", list)
	}


	private object BoughtProductFactory : (String) -> BoughtProduct {
		override fun invoke(it: String) = BoughtProduct(it)
	}


	private object ErrorDataBlockFactory : (String) -> ErrorDataBlock {
		override fun invoke(it: String) = ErrorDataBlock(it)
	}
}
