/*
 * Pairs a codes-service flag with a possibly null list of order articles.
 */
package group.flowbird.mpp.model.productOrder

data class ArticlesProductOrder(
    val codesServiceActive: Boolean,
    val articles: List<ProductOrderModel>?)
