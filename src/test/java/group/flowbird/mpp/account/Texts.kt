package group.flowbird.mpp.account

import group.flowbird.mpp.translation.model.DynamicViewUtils
import org.robolectric.RuntimeEnvironment

/** The text of a string resource as the app shows it (the translation server's, else the resource's). */
fun shown(id: Int): String = DynamicViewUtils.getTranslatedText(id, RuntimeEnvironment.getApplication().getString(id)).toString()
