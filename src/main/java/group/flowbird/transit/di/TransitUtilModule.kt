/*
 * Dagger module that binds ISharedPreferencesTransit to a SharedPreferencesTransit built from the
 * Application; the singleton scope gives one instance per component.
 */
package group.flowbird.transit.di

import android.app.Application
import dagger.Module
import dagger.Provides
import group.flowbird.transit.utils.ISharedPreferencesTransit
import group.flowbird.transit.utils.SharedPreferencesTransit
import javax.inject.Singleton

@Module
class TransitUtilModule {

    @Singleton
    @Provides
    fun provideTransitSharedPref(application: Application): ISharedPreferencesTransit {
        return SharedPreferencesTransit(application)
    }
}
