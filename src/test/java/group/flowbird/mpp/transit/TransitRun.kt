package group.flowbird.mpp.transit

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.parser.UiParamsParser
import group.flowbird.mpp.whitebranding.ui.parser.UiParamsParserJson

/** A string as the app shows it (translated by the translation server). */
fun shownText(id: Int) = SharedPreferencesManager.getInstance().getTranslateString(id).toString()

/**
 * The transit jobs of a brand without the journey planner: the brand file (raw/whitebranding_ui_local_json) as the
 * app reads it, with this brand's NavitiaFeature off, so the transit tab offers its buy button.
 */
abstract class TransitRun : AppRun() {
    fun brandFeature(key: String, on: Boolean) {
        val manager = UiParamsPresenter().dynamicUiParamsManager
        val text = app.resources.openRawResource(R.raw.whitebranding_ui_local_json).reader().readText()
        val brand = JsonParser.parseString(text).asJsonObject
        brand.getAsJsonObject("FeatureFlipping").getAsJsonObject(key).getAsJsonObject("Enabled").addProperty("Flowbird", on)
        val json = UiParamsParserJson()
        DynamicUiParamsManager::class.java.getDeclaredField("uiParamsParser").apply { isAccessible = true }.set(manager, object : UiParamsParser() {
            override fun parse(inputResource: Int, context: Context) =
                if (inputResource == R.raw.whitebranding_ui_local_json) json.parse(brand.toString()) else json.parse(inputResource, context)
            override fun parse(input: String) = json.parse(input)
        })
        manager.resetUiParams()
    }
}
