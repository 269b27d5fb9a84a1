/*
 * Supplies app-wide services to the Dagger graph, all built from the Application passed to the
 * module's constructor. Most objects are created eagerly when the module is constructed, and the
 * @Provides methods hand back those same fields. The park facility provider is built lazily on its
 * first request.
 */
package group.flowbird.mpp.di

import android.app.Application
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import dagger.Module
import dagger.Provides
import group.flowbird.mpp.analytics.FATrackManager
import group.flowbird.mpp.data.SharedPreferences
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.utils.ParkFacilityProvider
import javax.inject.Singleton

@Module
class WhooshModule(
    application: Application
) {
    private val repository = FlowbirdRepository(application)
    private val splitInstallManager = SplitInstallManagerFactory.create(application)
    private val faTrackManager = FATrackManager(application)
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first requests still construct only
     * one ParkFacilityProvider.
     */
    private val parkFacilityLazy = lazy { ParkFacilityProvider(application) }
    private fun getParkFacilityProvider() = parkFacilityLazy.value
    private val credentialsKeeper = CredentialsKeeper(application)

    @Singleton
    @Provides
    fun provideSharedPreferences(application: Application) = SharedPreferences(application)

    @Singleton
    @Provides
    fun provideRepository(): FlowbirdRepository = repository

    @Singleton
    @Provides
    fun provideSplitInstallManager(): SplitInstallManager = splitInstallManager

    @Singleton
    @Provides
    fun provideFATrackManager() = faTrackManager

    @Singleton
    @Provides
    fun provideParkFacilityProvider() = getParkFacilityProvider()

    @Singleton
    @Provides
    fun provideCredentialsKeeper() = credentialsKeeper
}
