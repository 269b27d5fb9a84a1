package group.flowbird.mpp

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.widget.RemoteViews
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAppWidgetManager

/**
 * The home screen's widget host, as on Android: one host for every context of the app (Robolectric keeps one per
 * context), and views for a widget id that is not placed are dropped.
 */
@Implements(AppWidgetManager::class)
class HomeScreen : ShadowAppWidgetManager() {
    private val host: HomeScreen get() = Shadow.extract(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))

    @Implementation
    override fun updateAppWidget(appWidgetId: Int, views: RemoteViews) {
        if (host !== this) host.updateAppWidget(appWidgetId, views)
        else if (runCatching { getViewFor(appWidgetId) }.getOrNull() != null) super.updateAppWidget(appWidgetId, views)
    }

    @Implementation
    override fun getAppWidgetIds(provider: ComponentName): IntArray =
        if (host !== this) host.getAppWidgetIds(provider) else super.getAppWidgetIds(provider)
}
