/*
 * Converts payment methods between the Room storage form and the domain model in both directions,
 * using Room type converters. Reading takes a PaymentMethodRaw, which holds the stored
 * PaymentMethodEntity and its delivery list side by side, and copies each column into
 * PaymentMethodModel and PaymentMethodData. Writing copies a PaymentMethodModel back into
 * PaymentMethodEntity and PaymentMethodDataEntity, storing a null cls or customerId as an empty
 * string. Nested autoRecharge and delivery values are rebuilt as new objects, and a null nested
 * value stays null in both directions.
 */
package group.flowbird.mpp.db.converters

import androidx.room.TypeConverter

import group.flowbird.mpp.db.entities.AutoRechargeEntity
import group.flowbird.mpp.db.entities.DeliveryMethodEntity
import group.flowbird.mpp.db.entities.PaymentMethodDataEntity
import group.flowbird.mpp.db.entities.PaymentMethodEntity
import group.flowbird.mpp.db.entities.PaymentMethodRaw
import group.flowbird.mpp.model.models.AutoRechargeData
import group.flowbird.mpp.model.models.DeliveryMethod
import group.flowbird.mpp.model.models.PaymentMethodData
import group.flowbird.mpp.model.models.PaymentMethodModel

/**
 * Declared as an object with no fields, so both converters are pure mappings that share no state
 * between calls.
 */
object PaymentMethodConverters {
    /**
     * The first six model arguments are passed by position, so they must follow the
     * PaymentMethodModel constructor order. The entity's privateClass fills the model's second
     * slot, which the write direction fills from cls. A null suggestTokenization reads back as
     * false. The created, updated, isValid, status and validationStatus values are passed only by
     * paymentMethodToEntity, not here.
     */
    @TypeConverter
    fun entityToPaymentMethod(entity: PaymentMethodRaw): PaymentMethodModel =
        PaymentMethodModel(
            entity.paymentMethodEntity.uid,
            entity.paymentMethodEntity.privateClass,
            entity.paymentMethodEntity.label,
            entity.paymentMethodEntity.isDefault,
            entity.paymentMethodEntity.suggestTokenization ?: false,
            entity.paymentMethodEntity.customerId,
            data = PaymentMethodData(
                balance = entity.paymentMethodEntity.data.balance,
                currency = entity.paymentMethodEntity.data.currency,
                recipient = entity.paymentMethodEntity.data.recipient,
                recipientName = entity.paymentMethodEntity.data.recipientName,
                minThreshold = entity.paymentMethodEntity.data.minThreshold,
                cls = entity.paymentMethodEntity.data.cls,
                psp = entity.paymentMethodEntity.data.psp,
                pspId = entity.paymentMethodEntity.data.pspId,
                maskedPANNumber = entity.paymentMethodEntity.data.maskedPANNumber,
                cardType = entity.paymentMethodEntity.data.cardType,
                type = entity.paymentMethodEntity.data.type,
                isAutoRechargeable = entity.paymentMethodEntity.data.isAutoRechargeable,
                isDeletable = entity.paymentMethodEntity.data.isDeletable,
                autoRecharge = entity.paymentMethodEntity.data.autoRecharge?.let {
                    // Built by position as amount, isActive and paymentMethod. A stored null
                    // autoRecharge gives a null model value, not a default object.
                    AutoRechargeData(
                        it.amount,
                        it.isActive,
                        it.paymentMethod
                    )
                },
                dddSecureTransaction = entity.paymentMethodEntity.data.dddSecureTransaction,
                token = entity.paymentMethodEntity.data.token,
                expiryDate = entity.paymentMethodEntity.data.expiryDate,
                bic = entity.paymentMethodEntity.data.bic,
                maskedIBANNumber = entity.paymentMethodEntity.data.maskedIBANNumber,
                holder = entity.paymentMethodEntity.data.holder,
                deliveryMethod = entity.paymentMethodEntity.data.deliveryMethod,
                notUsed = entity.paymentMethodEntity.data.notUsed,
                freeInvoiceMessage = entity.paymentMethodEntity.data.freeInvoiceMessage,
                ssn = entity.paymentMethodEntity.data.ssn,
                deliveryList = entity.deliveryList?.map {
                    // Delivery options come from PaymentMethodRaw.deliveryList, not from the data
                    // entity. Each element keeps method, fee, text and currency in that order. A
                    // null list stays null, and an empty list maps to an empty list.
                    DeliveryMethod(
                        it.method, it.fee, it.text, it.currency
                    )
                },
                bankName = entity.paymentMethodEntity.data.bankName
            )
        )

    /**
     * Throws NullPointerException when uid is null, so a model needs its uid before it is saved.
     * deliveryMethods are not written into PaymentMethodDataEntity.
     */
    @TypeConverter
    fun paymentMethodToEntity(savedPaymentMethod: PaymentMethodModel): PaymentMethodEntity =
        PaymentMethodEntity(
            savedPaymentMethod.uid!!,
            savedPaymentMethod.cls.orEmpty(),
            savedPaymentMethod.label,
            savedPaymentMethod.isDefault,
            savedPaymentMethod.isSuggestTokenization,
            savedPaymentMethod.customerId.orEmpty(),
            savedPaymentMethod.created,
            savedPaymentMethod.updated,
            savedPaymentMethod.isValid,
            savedPaymentMethod.status,
            savedPaymentMethod.validationStatus,
            data = PaymentMethodDataEntity(
                balance = savedPaymentMethod.data.balance,
                currency = savedPaymentMethod.data.currency,
                recipient = savedPaymentMethod.data.recipient,
                recipientName = savedPaymentMethod.data.recipientName,
                minThreshold = savedPaymentMethod.data.minThreshold,
                cls = savedPaymentMethod.data.cls,
                psp = savedPaymentMethod.data.psp,
                pspId = savedPaymentMethod.data.pspId,
                maskedPANNumber = savedPaymentMethod.data.maskedPANNumber,
                cardType = savedPaymentMethod.data.cardType,
                type = savedPaymentMethod.data.type,
                isAutoRechargeable = savedPaymentMethod.data.isAutoRechargeable,
                isDeletable = savedPaymentMethod.data.isDeletable,
                autoRecharge = savedPaymentMethod.data.autoRecharge?.let {
                    // This side uses named arguments, so the mapping does not depend on the
                    // parameter order of AutoRechargeEntity.
                    AutoRechargeEntity(
                        amount = it.amount,
                        isActive = it.isActive,
                        paymentMethod = it.paymentMethod
                    )
                },
                dddSecureTransaction = savedPaymentMethod.data.dddSecureTransaction,
                token = savedPaymentMethod.data.token,
                expiryDate = savedPaymentMethod.data.expiryDate,
                bic = savedPaymentMethod.data.bic,
                maskedIBANNumber = savedPaymentMethod.data.maskedIBANNumber,
                holder = savedPaymentMethod.data.holder,
                deliveryMethod = savedPaymentMethod.data.deliveryMethod,
                notUsed = savedPaymentMethod.data.notUsed,
                freeInvoiceMessage = savedPaymentMethod.data.freeInvoiceMessage,
                ssn = savedPaymentMethod.data.ssn,
                bankName = savedPaymentMethod.data.bankName
            )
        )
}
