/*
 * Room DAO for basket_model: save by replacing a row with the same id, read the row, or delete
 * every row.
 */
package group.flowbird.transit.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import group.flowbird.transit.database.entity.BasketModel

@Dao
interface BasketDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveBasket(basket: BasketModel)

    /**
     * Returns at most one row, or null when the table is empty.
     */
    @Query("SELECT * FROM basket_model")
    fun getBasket(): BasketModel?

    @Query("DELETE FROM basket_model")
    fun deleteBasket()
}
