/*
 * Provides one TransitDB per component under the transit_db name, plus a TransitDBRepository built
 * on that same instance. The qualifier on the repository parameter must match the one on the
 * database provider, or the graph will not resolve.
 */
package group.flowbird.transit.di

import android.app.Application
import dagger.Module
import dagger.Provides
import group.flowbird.transit.database.TransitDB
import group.flowbird.transit.repository.TransitDBRepository
import javax.inject.Named
import javax.inject.Singleton

@Module
class TransitDBModule {


    @Singleton
    @Provides
    @Named("transit_db")
    fun provideTransitDB(application: Application): TransitDB {
        return TransitDB.build(application)
    }

    @Singleton
    @Provides
    fun provideTransitRepository(
        @Named("transit_db")
        transitDB: TransitDB
    ): TransitDBRepository {
        return TransitDBRepository(transitDB)
    }

}
