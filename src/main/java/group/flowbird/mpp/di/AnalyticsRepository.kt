/*
 * Holds two mutable PaymentTimeTracker references, and each stays null until something assigns it.
 */
package group.flowbird.mpp.di

import android.app.Application

import group.flowbird.mpp.utils.analytics.PaymentTimeTracker

class AnalyticsRepository(val application: Application) {

    var paymentTimeTracker: PaymentTimeTracker? = null
    var orderTimeTracker: PaymentTimeTracker? = null
}
