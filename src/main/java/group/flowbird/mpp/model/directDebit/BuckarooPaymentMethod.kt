/*
 * Holds the list of banks offered for iDEAL; the list may be null.
 */
package group.flowbird.mpp.model.directDebit

data class BuckarooPaymentMethod(
    val ideal: List<BuckarooBank>?
)
