/*
 * Wraps the basket DAO of a TransitDB in one LocalDataBasket, built once per repository and
 * returned by every basketRepo read.
 */
package group.flowbird.transit.repository

import group.flowbird.transit.database.TransitDB
import group.flowbird.transit.database.impl.LocalDataBasket

class TransitDBRepository(transitDB: TransitDB){

    private val localDataBasket: LocalDataBasket = LocalDataBasket(transitDB.basketDao())

    val basketRepo: LocalDataBasket
        get() = localDataBasket

}
