/*
 * Base activity that applies the shared UI parameters to every screen that extends it. It chooses
 * the context locale in attachBaseContext and colours the status bar in onCreate, both from the
 * same uiParams. The presenter behind uiParams is created lazily on first read. That read happens
 * in attachBaseContext, before onCreate runs.
 */
package group.flowbird.mpp.whitebranding.ui.common.activities

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import javax.inject.Inject

@Suppress("VariableNaming")
abstract class DynamicUIActivity : AppCompatActivity() {

    @Inject
    lateinit var fontManager: FontManager

    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    /**
     * Public and mutable, with no reads or writes in this class; subclasses own its value.
     */
    var mABTitle: CharSequence? = null

    val uiParams: UiParams
        get() = uiParamsPresenter.uiParams

    /**
     * The lazy delegate creates one presenter per activity instance. Every later read of uiParams
     * goes to that same object.
     */
    private val uiParamsPresenter by lazy { UiParamsPresenter() }

    override fun attachBaseContext(newBase: Context?) {
        // Starts as null, so with no saved or default language the incoming context is passed on
        // unchanged.
        var language: String? = null

        // remember the last selected language when language selection is enabled
        if (uiParams.isLanguageSelectionFeatureEnabled && newBase != null) {
            // Read from newBase because the activity has no base context of its own until
            // super.attachBaseContext returns.
            val parkeonPreferences = newBase.getParkeonSharedPreference()
            language = parkeonPreferences?.getString("group.flowbird.mpp.hong_kong.app_language", null)
        }

        // if default language params is not null, then use it to override any value
        uiParams.defaultLanguage?.let { language = it }

        // Example: saved language "fr" and defaultLanguage "en" give a context with locale "en".
        // Saved "fr" with no default gives "fr". With neither, newBase itself is used.
        super.attachBaseContext(
            if (language.isNotNullOrEmpty()) {
                DynamicViewUtils.updateContextLocale(newBase, language)
            } else {
                newBase
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Android honours statusBarColor only while this flag is set, so the flag must be added
        // before the colour is assigned.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = uiParams.secondary100
    }
}
