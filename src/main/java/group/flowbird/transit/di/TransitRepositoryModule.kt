/*
 * Builds the singleton ticketing SDK graph: a LordenoProxy configured from string resources and
 * the device locale is wrapped into the UI connection. MediaHandler and the third-party purchase
 * behaviour receive that connection, and MediaHandler also gets the media id generator and
 * preferences. The module includes TransitDBModule and TransitUtilModule so that their bindings
 * join the same graph.
 */
package group.flowbird.transit.di

import android.app.Application
import dagger.Module
import dagger.Provides
import lordeno.TicketingConnectionInvoke
import lordeno.UI
import group.flowbird.lordeno.sdk.LordenoProxy
import group.flowbird.lordeno.sdk.config.LordenoConfiguration
import group.flowbird.lordeno.storagemanager.StorageManagerFactory
import group.flowbird.transit.R
import group.flowbird.transit.media.GenerateMediaId
import group.flowbird.transit.media.MediaHandler
import group.flowbird.transit.ticketingsdk.TicketingConnectionImpl
import group.flowbird.transit.utils.ISharedPreferencesTransit
import java.util.Locale
import javax.inject.Singleton

@Module(
    includes = arrayOf(
        TransitDBModule::class, TransitUtilModule::class
    )
)
class TransitRepositoryModule {

    @Singleton
    @Provides
    fun provideLordenoProxyForGenerate(application: Application): LordenoProxy {
        // The language is read once, when the singleton is first created, so a later locale change
        // only applies after the component is rebuilt. Scheme, host, port, operator id and network
        // code all come from string resources.
        return LordenoProxy(
            application.applicationContext,
            configuration = LordenoConfiguration.Builder()
                .scheme(application.applicationContext.getString(R.string.xstr_base_url_scheme))
                .host(application.applicationContext.getString(R.string.xstr_base_url_host))
                .port(application.applicationContext.getString(R.string.xstr_base_url_port))
                .operatorId(application.applicationContext.getString(R.string.xstr_base_url_operator_id))
                .setNetworkCode(application.applicationContext.getString(R.string.xstr_base_url_network_code))
                .language(Locale.getDefault().language)
                .storageType(StorageManagerFactory.StorageType.DATABASE)
                .setDisableCertVerification(false)
                .create()
        )
    }

    @Singleton
    @Provides
    fun provideGenerateMediaId(application: Application): GenerateMediaId {
        return GenerateMediaId(application.applicationContext)
    }

    @Singleton
    @Provides
    fun provideMediaHandler(
        application: Application,
        preferences: ISharedPreferencesTransit,
        generateMediaId: GenerateMediaId,
        proxy: UI,
    ): MediaHandler {
        // MediaHandler takes the UI connection provided below, not the raw LordenoProxy.
        return MediaHandler(application, preferences, generateMediaId, proxy)
    }

    /**
     * Every UI consumer, MediaHandler included, shares this wrapper around the single
     * LordenoProxy.
     */
    @Singleton
    @Provides
    fun provideTicketingSdkConnection(
        application: Application,
        lordenoProxy: LordenoProxy
    ): UI {
        return TicketingConnectionInvoke(TicketingConnectionImpl(lordenoProxy))
    }
}
