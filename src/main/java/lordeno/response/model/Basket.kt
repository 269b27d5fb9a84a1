/*
 * Exposes basket fields as properties over the inherited JSON map; each read parses the stored
 * value again and each write replaces that key.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

/**
 * Setters assert non-null with !!, so assigning null to any property throws NullPointerException.
 */
data class Basket(val jsonData: String? = null) :
    TicketingResponseData(jsonData) {
//
//  Getters & Setters
//

	var basketStatus: String?
		get() = this.getString(key = "basketStatus")
		set(value) = this.setString(key = "basketStatus", value!!)

	/**
	 * Reading returns a Media over empty data, not null, when the media key is absent.
	 */
	var media: Media?
		get() = this.getDataObject(key = "media", MediaFactory)
		set(value) = this.setDataObject(key = "media", value!!)

	var products: List<Product>?
		get() = this.getList("products", ProductFactory)
		set(list) = this.setList("products", list!!)

	var signature: String?
		get() = this.getString("signature")
		set(value) = this.setString(key = "signature", value!!)

	private object ProductFactory : (String) -> Product {
		override fun invoke(it: String) = Product(it)
	}

	private object MediaFactory : (String) -> Media {
		override fun invoke(it: String) = Media(it)
	}
}
