/*
 * Handles the SMS Retriever broadcast and passes its outcome on through NotificationCenter. On
 * success, a consent intent is posted as a consent request; without one, the extras are posted as
 * a received code. A timeout is only logged. Both branches do the same work and differ only in
 * which getParcelable overload reads the extras.
 */
package group.flowbird.mpp.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import group.flowbird.mpp.utils.NotificationCenter

class SmsBroadcastReciever : BroadcastReceiver() {

	override fun onReceive(context: Context?, intent: Intent?) {
		if (intent?.action == SmsRetriever.SMS_RETRIEVED_ACTION) {

			// Up to TIRAMISU the untyped getParcelable is used, and above it the overload that
			// takes the class.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
				val statusCode =
					intent.extras?.getParcelable<Status>(SmsRetriever.EXTRA_STATUS)?.statusCode
				val messageIntent =
					intent.extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
				// Missing extras or status give a null statusCode, which matches neither branch,
				// so nothing happens.
				when (statusCode) {
					CommonStatusCodes.SUCCESS -> {
						if (messageIntent != null) {
							NotificationCenter.notify(
								NotificationCenter.ON_SMS_CONSENT_REQUEST,
								messageIntent
							)
						} else {
							// Without a consent intent, the whole extras bundle is passed on
							// rather than a single value.
							NotificationCenter.notify(
								NotificationCenter.ON_CONFIRMATION_SMS_CODE_RECEIVED,
								intent.extras
							)
						}
					}

					CommonStatusCodes.TIMEOUT -> {
						Log.d("SmsBroadcastReciever", "SMS retriever is expired!")
					}
				}
			} else {
				val statusCode =
					intent.extras?.getParcelable(SmsRetriever.EXTRA_STATUS, Status::class.java)?.statusCode
				val messageIntent =
					intent.extras?.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT, Intent::class.java)
				when (statusCode) {
					CommonStatusCodes.SUCCESS -> {
						if (messageIntent != null) {
							NotificationCenter.notify(
								NotificationCenter.ON_SMS_CONSENT_REQUEST,
								messageIntent
							)
						} else {
							NotificationCenter.notify(
								NotificationCenter.ON_CONFIRMATION_SMS_CODE_RECEIVED,
								intent.extras
							)
						}
					}

					CommonStatusCodes.TIMEOUT -> {
						Log.d("SmsBroadcastReciever", "SMS retriever is expired!")
					}
				}
			}

		}

	}
}
