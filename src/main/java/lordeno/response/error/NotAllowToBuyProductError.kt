/*
 * Add-to-basket error whose message is read from the top-level message key of its JSON.
 */
package lordeno.response.error

class NotAllowToBuyProductError(resultAsJson: String? = null) : AddProductToBasketError(resultAsJson) {
    override val message: String?
        get() = getString("message")
}
