/*
 * Reads bought products from the "datablocks" array and errors from "errors", each read building a
 * new list that is empty when the array is absent.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData
import lordeno.response.model.datablock.BoughtProduct

class BoughtProductsData(val jsonData: String? = null) :
    TicketingResponseData(jsonData) {

//
//  Getters & Setters
//

	var boughtProducts: List<BoughtProduct>
		get() = getList("datablocks", BoughtProductFactory)
		/**
		 * The setter is internal, so only this module can replace the list.
		 */
		internal set(list) = this.setList("datablocks", list)


	var errors: List<ErrorDataBlock>
		get() = getList("errors", ErrorDataBlockFactory)
		internal set(list) = this.setList("errors", list)


	private object BoughtProductFactory : (String) -> BoughtProduct {
		override fun invoke(it: String) = BoughtProduct(it)
	}


	private object ErrorDataBlockFactory : (String) -> ErrorDataBlock {
		override fun invoke(it: String) = ErrorDataBlock(it)
	}
}
