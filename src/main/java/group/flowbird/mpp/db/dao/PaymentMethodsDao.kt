/*
 * Stores payment methods in the paymentMethods table and their delivery options in
 * deliveryMethods, linking each delivery row to its payment method by uid. Writes convert each
 * PaymentMethodModel with PaymentMethodConverters, split its deliveryList into
 * DeliveryMethodEntity rows, and insert both inside one transaction. Reads load raw rows and
 * convert them back to models. Deletes are RxJava Completables, while inserts and reads are
 * suspend functions.
 */
package group.flowbird.mpp.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters

import group.flowbird.mpp.db.converters.PaymentMethodConverters
import group.flowbird.mpp.db.entities.DeliveryMethodEntity
import group.flowbird.mpp.db.entities.PaymentMethodEntity
import group.flowbird.mpp.db.entities.PaymentMethodRaw
import group.flowbird.mpp.model.models.PaymentMethodModel

import io.reactivex.Completable

@Dao
@TypeConverters(PaymentMethodConverters::class)
abstract class PaymentMethodsDao {

    @Query("DELETE FROM paymentMethods")
    abstract fun deletePaymentMethods(): Completable

    @Query("DELETE FROM deliveryMethods")
    abstract fun deleteDeliveryMethods(): Completable

    fun deleteAll(): Completable {
        // Delivery rows are cleared before payment rows; andThen starts the second delete only
        // after the first completes, and an error in the first skips the second.
        return deleteDeliveryMethods().andThen(deletePaymentMethods())
    }
    @Transaction
    open suspend fun addAll(paymentMethods: List<PaymentMethodModel>) {
        val pmEntities = mutableListOf<PaymentMethodEntity>()
        val dmEntities = mutableListOf<DeliveryMethodEntity>()

        paymentMethods.forEach{ paymentMethodApiModel ->
            pmEntities.add(PaymentMethodConverters.paymentMethodToEntity(paymentMethodApiModel))
            // A model with a null deliveryList adds no delivery rows; uid!! throws if a model with
            // deliveries has a null uid, and that exception rolls back the whole batch.
            paymentMethodApiModel.data.deliveryList?.let { deliveryMethod ->
                dmEntities.addAll(
                    deliveryMethod.map { item ->
                        DeliveryMethodEntity(
                            uid = paymentMethodApiModel.uid!!,
                            method = item.method,
                            fee = item.fee,
                            text = item.text,
                            currency = item.currency
                        )
                    }
                )
            }
        }
        // Payment rows go in before their delivery rows; REPLACE overwrites any row whose primary
        // key already exists instead of failing.
        insertAllAccounts(pmEntities)
        insertAllDeliveries(dmEntities)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertAllAccounts(pmEntities: List<PaymentMethodEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertAllDeliveries(dmEntities: List<DeliveryMethodEntity>)

    @Query("SELECT * FROM paymentMethods")
    abstract suspend fun getAll(): List<PaymentMethodRaw>

    @Query("SELECT COUNT(*) FROM paymentMethods")
    abstract suspend fun getCount(): Int

    @Transaction
    open suspend fun getPaymentMethod(uid: String) : PaymentMethodModel? {
        // Returns null when no paymentMethods row has this uid, otherwise the converted model.
        return getByUid(uid)?.let { PaymentMethodConverters.entityToPaymentMethod(it) }
    }

    @Query("SELECT * FROM paymentMethods WHERE uid = :uid")
    abstract suspend fun getByUid(uid: String): PaymentMethodRaw?

    @Transaction
    open suspend fun getPaymentMethods(): List<PaymentMethodModel> {
        // Converts every stored row to a model; an empty table gives an empty list.
        return getAll().map {
            PaymentMethodConverters.entityToPaymentMethod(it)
        }
    }

    @Transaction
    open suspend fun add(paymentMethodModel: PaymentMethodModel) {
        val paymentMethodEntity = PaymentMethodConverters.paymentMethodToEntity(paymentMethodModel)
        // Splits a single model the same way addAll does: the payment row goes in first, then its
        // delivery rows, which are skipped when deliveryList is null.
        add(paymentMethodEntity)
        paymentMethodModel.data.deliveryList?.let { deliveryMethod ->
            val entities = deliveryMethod.map { item ->
                DeliveryMethodEntity(
                        uid = paymentMethodModel.uid!!,
                       method = item.method,
                       fee = item.fee,
                       text = item.text,
                        currency = item.currency
                          )
            }

            add(entities)
        }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun add(paymentMethodEntity: PaymentMethodEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun add(deliveryMethods: List<DeliveryMethodEntity>)
}
