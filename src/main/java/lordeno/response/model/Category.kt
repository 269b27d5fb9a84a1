/*
 * Reads a category's image and name as strings, null when absent or JSON null.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

class Category(val jsonData: String? = null) : TicketingResponseData(jsonData) {

	fun getImage(): String? = getString("image")
	fun getName(): String? = getString("name")

}
