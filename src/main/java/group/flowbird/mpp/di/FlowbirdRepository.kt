package group.flowbird.mpp.di

import android.app.Application

import group.flowbird.mpp.account.AccountRepository

import javax.inject.Singleton

@Singleton
class FlowbirdRepository(application: Application){

    /**
     * All three repositories are created eagerly, once per FlowbirdRepository instance.
     */
    val accountRepository = AccountRepository(application)
    val analyticsRepository = AnalyticsRepository(application)
    val appStateRepository = AppStateRepository(application)

}
