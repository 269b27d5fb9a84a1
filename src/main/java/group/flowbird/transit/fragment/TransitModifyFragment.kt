/*
 * Reuses the pass fares screen, reporting its own canonical class name.
 */
package group.flowbird.transit.fragment

class TransitModifyFragment : TransitTicketBuyPassFaresFragment() {

    override fun getCanonicalName(): String? {
        return TransitModifyFragment::class.java.canonicalName
    }
}
