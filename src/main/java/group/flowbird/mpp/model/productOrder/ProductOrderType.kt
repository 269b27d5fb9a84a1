package group.flowbird.mpp.model.productOrder

/**
 * Row kind of the product order list; value is the recycler view type.
 */
enum class ProductOrderType(val value: Int) {
    TYPE_HEADER(0),
    TYPE_ITEM(1)
}
