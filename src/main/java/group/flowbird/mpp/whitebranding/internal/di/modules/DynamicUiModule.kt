/*
 * A Dagger module that builds the whitebranding singletons (font manager, UI params manager and
 * resource helper) from the Application passed to its constructor.
 */
package group.flowbird.mpp.whitebranding.internal.di.modules

import android.app.Application
import dagger.Module
import dagger.Provides
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.helpers.ResourceHelper
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.LocalDynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.parser.UiParamsParserJson
import javax.inject.Singleton

@Module
class DynamicUiModule(var application: Application) {
    @Provides
    @Singleton
    @JvmName("fontManager\$whoosh_flowbirdProd")
    internal fun fontManager() : FontManager {
        return FontManager(application)
    }

    @Provides
    @Singleton
    @JvmName("provideDynamicUiParamsManager\$whoosh_flowbirdProd")
    internal fun provideDynamicUiParamsManager() : DynamicUiParamsManager {
        // Parameters are read locally and parsed as JSON.
        return LocalDynamicUiParamsManager(application, UiParamsParserJson())
    }

    @Provides
    @Singleton
    @JvmName("provideResourceHelper\$whoosh_flowbirdProd")
    internal fun provideResourceHelper()
        = ResourceHelper(application as ApplicationParkeon)
}
