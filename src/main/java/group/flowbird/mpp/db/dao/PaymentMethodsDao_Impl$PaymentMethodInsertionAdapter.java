/*
 * Turns one PaymentMethodEntity into the 38 positional parameters of an insert-or-replace on
 * paymentMethods. Positions 1 to 11 come from the entity itself, 12 to 35 from its embedded data
 * object and 36 to 38 from the auto-recharge object nested inside data. Each nullable value
 * becomes SQL NULL when absent, and a missing data or auto-recharge object nulls its whole block,
 * so every branch binds all 38 positions.
 */
package group.flowbird.mpp.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.db.entities.AutoRechargeEntity;
import group.flowbird.mpp.db.entities.PaymentMethodDataEntity;
import group.flowbird.mpp.db.entities.PaymentMethodEntity;

/**
 * Writes one paymentMethods row, its embedded data and auto-recharge columns included. The bind
 * order below must match the column list in createQuery, position for position.
 */
final class PaymentMethodsDao_Impl$PaymentMethodInsertionAdapter extends EntityInsertionAdapter<PaymentMethodEntity> {
    PaymentMethodsDao_Impl$PaymentMethodInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Thirty-eight columns and thirty-eight placeholders; with OR REPLACE, a row clashing with
        // an existing primary or unique key is replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `paymentMethods` (`uid`,`privateClass`,`label`,`isDefault`,`suggestTokenization`,`customerId`,`created`,`updated`,`isValid`,`status`,`validationStatus`,`balance`,`currency`,`recipient`,`recipientName`,`minThreshold`,`cls`,`psp`,`pspId`,`maskedPANNumber`,`cardType`,`type`,`isAutoRechargeable`,`isDeletable`,`dddSecureTransaction`,`token`,`expiryDate`,`bic`,`maskedIBANNumber`,`holder`,`deliveryMethod`,`notUsed`,`freeInvoiceMessage`,`ssn`,`bankName`,`amount`,`isActive`,`paymentMethod`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, PaymentMethodEntity entity) {
        // uid, privateClass and customerId at position 6 are bound without a null check, unlike
        // the other entity-level strings.
        statement.bindString(1, entity.getUid());
        statement.bindString(2, entity.getPrivateClass());
        // Nullable strings follow one pattern throughout: bindNull at the same index when absent,
        // otherwise bindString.
        if (entity.getLabel() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getLabel());
        }
        // isDefault is a plain boolean, stored as 1 or 0 and never NULL.
        statement.bindLong(4, entity.isDefault() ? 1 : 0);
        // A nullable Boolean has three stored states: NULL when unset, 1 for true, 0 for false;
        // the value is only unboxed after the null check.
        if (entity.getSuggestTokenization() == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, entity.getSuggestTokenization() ? 1 : 0);
        }
        statement.bindString(6, entity.getCustomerId());
        if (entity.getCreated() == null) {
            statement.bindNull(7);
        } else {
            // created and updated are stored as the text given; no parsing or formatting happens
            // here.
            statement.bindString(7, entity.getCreated());
        }
        if (entity.getUpdated() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getUpdated());
        }
        // isValid uses the same three-state mapping, so readers of this column must treat NULL
        // apart from 0.
        if (entity.isValid() == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, entity.isValid() ? 1 : 0);
        }
        if (entity.getStatus() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.getStatus());
        }
        if (entity.getValidationStatus() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.getValidationStatus());
        }
        // data is read once into a local, so the null check and every read below see the same
        // object.
        final PaymentMethodDataEntity data = entity.getData();
        if (data != null) {
            if (data.getBalance() == null) {
                statement.bindNull(12);
            } else {
                // balance is bound as a floating-point REAL through bindDouble, the only such
                // column in this statement.
                statement.bindDouble(12, data.getBalance());
            }
            if (data.getCurrency() == null) {
                statement.bindNull(13);
            } else {
                statement.bindString(13, data.getCurrency());
            }
            if (data.getRecipient() == null) {
                statement.bindNull(14);
            } else {
                statement.bindString(14, data.getRecipient());
            }
            if (data.getRecipientName() == null) {
                statement.bindNull(15);
            } else {
                statement.bindString(15, data.getRecipientName());
            }
            if (data.getMinThreshold() == null) {
                statement.bindNull(16);
            } else {
                // minThreshold is bound as a 64-bit integer when present.
                statement.bindLong(16, data.getMinThreshold());
            }
            if (data.getCls() == null) {
                statement.bindNull(17);
            } else {
                statement.bindString(17, data.getCls());
            }
            if (data.getPsp() == null) {
                statement.bindNull(18);
            } else {
                statement.bindString(18, data.getPsp());
            }
            if (data.getPspId() == null) {
                statement.bindNull(19);
            } else {
                statement.bindString(19, data.getPspId());
            }
            if (data.getMaskedPANNumber() == null) {
                statement.bindNull(20);
            } else {
                statement.bindString(20, data.getMaskedPANNumber());
            }
            if (data.getCardType() == null) {
                statement.bindNull(21);
            } else {
                statement.bindString(21, data.getCardType());
            }
            if (data.getType() == null) {
                statement.bindNull(22);
            } else {
                statement.bindString(22, data.getType());
            }
            // isAutoRechargeable and isDeletable always get 1 or 0 while data is present; they are
            // NULL only when data itself is missing.
            statement.bindLong(23, data.isAutoRechargeable() ? 1 : 0);
            statement.bindLong(24, data.isDeletable() ? 1 : 0);
            if (data.getDddSecureTransaction() == null) {
                statement.bindNull(25);
            } else {
                statement.bindString(25, data.getDddSecureTransaction());
            }
            if (data.getToken() == null) {
                statement.bindNull(26);
            } else {
                statement.bindString(26, data.getToken());
            }
            if (data.getExpiryDate() == null) {
                statement.bindNull(27);
            } else {
                statement.bindString(27, data.getExpiryDate());
            }
            if (data.getBic() == null) {
                statement.bindNull(28);
            } else {
                statement.bindString(28, data.getBic());
            }
            if (data.getMaskedIBANNumber() == null) {
                statement.bindNull(29);
            } else {
                statement.bindString(29, data.getMaskedIBANNumber());
            }
            if (data.getHolder() == null) {
                statement.bindNull(30);
            } else {
                statement.bindString(30, data.getHolder());
            }
            // deliveryMethod is stored as a plain string column; nothing in this adapter ties it
            // to rows of the deliveryMethods table.
            if (data.getDeliveryMethod() == null) {
                statement.bindNull(31);
            } else {
                statement.bindString(31, data.getDeliveryMethod());
            }
            // notUsed and freeInvoiceMessage use the same NULL, 1, 0 mapping as the other nullable
            // Booleans.
            if (data.getNotUsed() == null) {
                statement.bindNull(32);
            } else {
                statement.bindLong(32, data.getNotUsed() ? 1 : 0);
            }
            if (data.getFreeInvoiceMessage() == null) {
                statement.bindNull(33);
            } else {
                statement.bindLong(33, data.getFreeInvoiceMessage() ? 1 : 0);
            }
            if (data.getSsn() == null) {
                statement.bindNull(34);
            } else {
                statement.bindString(34, data.getSsn());
            }
            if (data.getBankName() == null) {
                statement.bindNull(35);
            } else {
                statement.bindString(35, data.getBankName());
            }
            // Auto-recharge lives inside data, so its columns can hold values only when data is
            // present too.
            final AutoRechargeEntity autoRecharge = data.getAutoRecharge();
            if (autoRecharge != null) {
                // amount and isActive have no null check; among the auto-recharge fields only
                // paymentMethod can be NULL on its own.
                statement.bindLong(36, autoRecharge.getAmount());
                statement.bindLong(37, autoRecharge.isActive() ? 1 : 0);
                if (autoRecharge.getPaymentMethod() == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindString(38, autoRecharge.getPaymentMethod());
                }
            } else {
                // With no auto-recharge object all three columns go NULL; because a present object
                // always writes numbers to 36 and 37, NULL there marks the object as absent.
                statement.bindNull(36);
                statement.bindNull(37);
                statement.bindNull(38);
            }
        } else {
            // With no data object, all 27 positions from 12 to 38 are bound NULL, including 23 and
            // 24, which are never NULL otherwise. The compiled statement is shared across inserts,
            // so an unbound position could keep the previous entity's value.
            statement.bindNull(12);
            statement.bindNull(13);
            statement.bindNull(14);
            statement.bindNull(15);
            statement.bindNull(16);
            statement.bindNull(17);
            statement.bindNull(18);
            statement.bindNull(19);
            statement.bindNull(20);
            statement.bindNull(21);
            statement.bindNull(22);
            statement.bindNull(23);
            statement.bindNull(24);
            statement.bindNull(25);
            statement.bindNull(26);
            statement.bindNull(27);
            statement.bindNull(28);
            statement.bindNull(29);
            statement.bindNull(30);
            statement.bindNull(31);
            statement.bindNull(32);
            statement.bindNull(33);
            statement.bindNull(34);
            statement.bindNull(35);
            statement.bindNull(36);
            statement.bindNull(37);
            statement.bindNull(38);
        }
    }
}
