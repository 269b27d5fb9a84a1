package lordeno.response.model

import lordeno.response.json.TicketingResponseData

/**
 * As a data class, equality and hashing use only the constructor string, not changes made through
 * setters.
 */
data class Basket(val jsonData: String? = null) :
    TicketingResponseData(jsonData) {
//
//  Getters & Setters
//

	fun getBasketStatus(): String?
	{
		return this.getString(key = "basketStatus")
	}

	fun getMedia(): Media?
	{
		// Missing media still yields a Media built from "null" rather than null.
		return this.getDataObject(key = "media", MediaFactory)
	}

	fun getProducts(): List<Product>?
	{
		return this.getList("products", ProductFactory)
	}

	fun getSignature() : String?
	{
		return this.getString("signature")
	}

	fun setBasketStatus(value:String)
	{
		this.setString(key = "basketStatus", value)
	}

	fun setMedia(value:Media)
	{
		this.setDataObject(key = "media", value)
	}

	fun setProducts(list:List<Product>)
	{
		this.setList("products", list)
	}

	fun setSignature(value:String)
	{
		this.setString(key="signature", value)
	}

	private object ProductFactory : (String) -> Product {
		override fun invoke(it: String) = Product(it)
	}

	private object MediaFactory : (String) -> Media {
		override fun invoke(it: String) = Media(it)
	}
}
