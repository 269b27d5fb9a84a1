package group.flowbird.transit.hce

import group.flowbird.lordeno.sdk.config.LordenoConfiguration
import group.flowbird.lordeno.sdk.hce.LordenoHostApduService
import group.flowbird.lordeno.storagemanager.StorageManagerFactory

/**
 * The app's HCE service: a reader reads the tickets that the ticketing proxy keeps on this phone
 * (its database storage).
 */
class TransitHostApduService : LordenoHostApduService() {

    override fun getConfiguration(): LordenoConfiguration = LordenoConfiguration.Builder()
        .storageType(StorageManagerFactory.StorageType.DATABASE)
        .create()
}
