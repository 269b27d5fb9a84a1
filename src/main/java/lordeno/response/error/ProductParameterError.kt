/*
 * Add-to-basket error whose message and wrong parameter come from the nested error object, which
 * is parsed again each time either property is read.
 */
package lordeno.response.error

class ProductParameterError(jsonData: String? = null) : AddProductToBasketError(jsonData) {

    private val errorContent: AddProductFailureErrorContent
        get() = getDataObject("error") {
            AddProductFailureErrorContent(it)
        }

    override val message get() = errorContent.message

    /**
     * Wrong parameter at adding product
     */
    val wrongParameter get() = errorContent.errorField


}
