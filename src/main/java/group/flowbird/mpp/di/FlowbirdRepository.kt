/*
 * Builds the account, analytics and app-state repositories once, eagerly, from a single
 * Application, and exposes the same instances for the object's whole lifetime.
 */
package group.flowbird.mpp.di

import android.app.Application

import group.flowbird.mpp.account.AccountRepository

import javax.inject.Singleton

@Singleton
class FlowbirdRepository(application: Application){

    /**
     * Renaming the JVM getter avoids a signature clash with the explicit getAccountRepository()
     * below.
     */
    @get:JvmName("accountRepositoryValue")
    val accountRepository = AccountRepository(application)
    val analyticsRepository = AnalyticsRepository(application)
    @get:JvmName("appStateRepositoryValue")
    val appStateRepository = AppStateRepository(application)

    // Getter functions for the callers that use them rather than the properties.

    fun getAccountRepository(): AccountRepository = accountRepository

    fun getAppStateRepository(): AppStateRepository = appStateRepository

}
