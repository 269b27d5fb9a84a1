/*
 * Contract for one locally kept basket string: save, read with null if absent, and delete.
 */
package group.flowbird.transit.database.interfaces

interface ILocalDataBasket {
    fun saveBasket(basket: String)
    fun getBasket(): String?
    fun deleteBasket()
}
