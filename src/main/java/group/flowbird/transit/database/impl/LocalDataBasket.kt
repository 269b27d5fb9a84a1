/*
 * Keeps one basket string through the DAO, wrapping each save in a BasketModel with the default id
 * so it replaces the last one.
 */
package group.flowbird.transit.database.impl

import androidx.annotation.WorkerThread
import group.flowbird.transit.database.dao.BasketDAO
import group.flowbird.transit.database.entity.BasketModel
import group.flowbird.transit.database.interfaces.ILocalDataBasket

class LocalDataBasket(private val basketDAO: BasketDAO) : ILocalDataBasket {

    @WorkerThread
    override fun saveBasket(basket: String) {
        // Leaving out the id uses the constructor's fixed default, which makes the REPLACE insert
        // overwrite the stored basket.
        val basketModel = BasketModel(basket = basket)
        basketDAO.saveBasket(basketModel)
    }

    @WorkerThread
    override fun getBasket(): String? {
        val basket = basketDAO.getBasket()
        // Null when nothing is saved, either before the first save or after deleteBasket.
        return basket?.basket
    }

    @WorkerThread
    override fun deleteBasket() {
        basketDAO.deleteBasket()
    }
}
