/*
 * Stand-in for the Batch push SDK's user attribute (not served by any registry): a typed value as
 * {@link Batch.User#fetchAttributes} answers it.
 */
package com.batch.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

public final class BatchUserAttribute {
    public enum Type {
        BOOL, DATE, STRING, LONGLONG, DOUBLE, URL
    }

    @NonNull
    public final Type type;
    @NonNull
    public final Object value;

    BatchUserAttribute(@NonNull Type type, @NonNull Object value) {
        this.type = type;
        this.value = value;
    }

    /**
     * The value as a date, or null when the attribute is of another type.
     */
    @Nullable
    public Date getDateValue() {
        return type == Type.DATE ? (Date) value : null;
    }
}
