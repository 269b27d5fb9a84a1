package com.garlato.navitia.sdk.engine.toolbox.extension

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/** <strong>*Returns true if the current locale is French*</strong> */
val Resources.isFrench
    get() = ConfigurationCompat.getLocales(this.configuration)[0].let {
        // Only the first locale is checked; Locale matches need an equal country too, so fr-BE
        // fails.
        it == Locale.CANADA_FRENCH || it == Locale.FRANCE || it == Locale.FRENCH
    }
