/*
 * Dagger module that provides one Room database and a repository built on it, both as singletons
 * in the component.
 */
package group.flowbird.mpp.db

import android.app.Application
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DBModule {

    @Provides
    @Singleton
    fun provideFlowbirdDB(application: Application): FlowbirdDB {
        return FlowbirdDB.getFlowbirdDB(application)
    }

    @Provides
    @Singleton
    fun provideRepository(flowbirdDB: FlowbirdDB): FlowbirdDBRepository {
        return FlowbirdDBRepository(flowbirdDB)
    }
}
