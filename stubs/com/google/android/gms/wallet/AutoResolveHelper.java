/*
 * Stand-in for Google Pay's helper that turns a task's outcome into an activity result (play-services-wallet is not
 * served by any registry). When the task completes, the activity gets onActivityResult with the request code:
 * RESULT_OK and the payment data, or {@link #RESULT_ERROR} and the failure's status.
 */
package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;
    private static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    public static <TResult> void resolveTask(@NonNull Task<TResult> task, @NonNull Activity activity, int requestCode) {
        task.addOnCompleteListener(activity, completed -> {
            Intent data = new Intent();
            int resultCode;
            if (completed.isSuccessful()) {
                resultCode = Activity.RESULT_OK;
                if (completed.getResult() instanceof PaymentData) {
                    data.putExtra(PaymentData.EXTRA_PAYMENT_DATA, ((PaymentData) completed.getResult()).toJson());
                }
            } else {
                resultCode = RESULT_ERROR;
                Exception exception = completed.getException();
                data.putExtra(EXTRA_STATUS, exception instanceof ApiException
                        ? ((ApiException) exception).getStatus()
                        : new Status(CommonStatusCodes.INTERNAL_ERROR, String.valueOf(exception)));
            }
            try {
                activity.createPendingResult(requestCode, data,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE).send(resultCode);
            } catch (PendingIntent.CanceledException e) {
                // The activity is gone, so nobody waits for this result.
            }
        });
    }

    /**
     * The status of a failed task, as an {@link #RESULT_ERROR} result carries it; null otherwise.
     */
    @Nullable
    public static Status getStatusFromIntent(@Nullable Intent data) {
        return data == null ? null : data.getParcelableExtra(EXTRA_STATUS);
    }
}
