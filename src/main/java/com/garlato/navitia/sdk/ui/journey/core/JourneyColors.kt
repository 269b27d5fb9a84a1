/*
 * Collects journey colors either as color strings or as color resource ids, then turns each one
 * into a UIColor in init(context). Every UIColor field is lateinit, so init must run before any of
 * them is read; reading one earlier throws. The setters return the same instance for chaining, and
 * they only change the stored string or resource, so they must be called before init to take
 * effect. Calling init again rebuilds all eight colors from the current fields.
 */
package com.garlato.navitia.sdk.ui.journey.core

import android.content.Context
import androidx.annotation.ColorRes

import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.design.extension.generateUIColor

/**
 * Defaults cascade, so JourneyColors("#112233") gives primary, secondary and tertiary the same
 * string.
 */
class JourneyColors(
    primary: String,
    secondary: String = primary,
    tertiary: String = secondary,
) {
    /**
     * Each color is a resource and string pair given to generateUIColor; -1 is the resource value
     * when none was set.
     */
    private var primaryRes = -1
    private var primaryString = ""
    internal lateinit var primary: UIColor
    private var secondaryRes = -1
    private var secondaryString = ""
    internal lateinit var secondary: UIColor
    private var tertiaryRes = -1
    private var tertiaryString = ""
    internal lateinit var tertiary: UIColor
    private var bikeNonCyclableRes = -1
    /**
     * The five extra colors start with fixed string defaults, which the setters below can replace.
     */
    private var bikeNonCyclableString = "#AAAAAA"
    internal lateinit var bikeNonCyclable: UIColor
    private var bikePrimaryRes = -1
    private var bikePrimaryString = "#76CC5B"
    internal lateinit var bikePrimary: UIColor
    private var destinationPrimaryRes = -1
    private var destinationPrimaryString = "#10B00C"
    internal lateinit var destinationPrimary: UIColor
    private var destinationIconRes = -1
    private var destinationIconString = "#10B00C"
    internal lateinit var destinationIcon: UIColor
    private var originIconRes = -1
    private var originIconString = "#C10F0F"
    internal lateinit var originIcon: UIColor

    /**
     * Delegates with three empty strings, so the init block stores "" for the three strings before
     * this body sets the resources. For example, JourneyColors(R.color.x) gives all three
     * resources R.color.x.
     */
    constructor(
        @ColorRes primaryRes: Int,
        @ColorRes secondaryRes: Int = primaryRes,
        @ColorRes tertiaryRes: Int = secondaryRes,
    ) : this("", "", "") {
        this.primaryRes = primaryRes
        this.secondaryRes = secondaryRes
        this.tertiaryRes = tertiaryRes
    }

    /**
     * Runs as part of the primary constructor, and so before the resource constructor's body.
     */
    init {
        primaryString = primary
        secondaryString = secondary
        tertiaryString = tertiary
    }

    /**
     * The resource and string overloads each set only their own field, so calling both leaves both
     * values for generateUIColor.
     */
    fun bikeNonCyclable(@ColorRes bikeNonCyclableRes: Int) =
        this.apply { this.bikeNonCyclableRes = bikeNonCyclableRes }

    fun bikePrimary(@ColorRes bikePrimaryRes: Int) =
        this.apply { this.bikePrimaryRes = bikePrimaryRes }

    fun destinationIcon(@ColorRes destinationIconRes: Int) =
        this.apply { this.destinationIconRes = destinationIconRes }

    fun destinationPrimary(@ColorRes destinationPrimaryRes: Int) =
        this.apply { this.destinationPrimaryRes = destinationPrimaryRes }

    fun originIcon(@ColorRes originIconRes: Int) =
        this.apply { this.originIconRes = originIconRes }

    fun bikeNonCyclable(bikeNonCyclableString: String) =
        this.apply { this.bikeNonCyclableString = bikeNonCyclableString }

    fun bikePrimary(bikePrimaryString: String) =
        this.apply { this.bikePrimaryString = bikePrimaryString }

    fun destinationIcon(destinationIconString: String) =
        this.apply { this.destinationIconString = destinationIconString }

    fun destinationPrimary(destinationPrimaryString: String) =
        this.apply { this.destinationPrimaryString = destinationPrimaryString }

    fun originIcon(originIconString: String) =
        this.apply { this.originIconString = originIconString }

    /**
     * Resolves each pair with a label and class name per color; the results stay fixed until init
     * is called again.
     */
    internal fun init(context: Context) {
        primary = context.generateUIColor(
            colorRes = primaryRes,
            colorString = primaryString,
            label = "primary",
            className = "JourneyColors"
        )
        secondary = context.generateUIColor(
            colorRes = secondaryRes,
            colorString = secondaryString,
            label = "secondary",
            className = "JourneyColors"
        )
        tertiary = context.generateUIColor(
            colorRes = tertiaryRes,
            colorString = tertiaryString,
            label = "tertiary",
            className = "JourneyColors"
        )

        bikeNonCyclable = context.generateUIColor(
            colorRes = bikeNonCyclableRes,
            colorString = bikeNonCyclableString,
            label = "bike nonCyclable",
            className = "JourneyColors"
        )
        bikePrimary = context.generateUIColor(
            colorRes = bikePrimaryRes,
            colorString = bikePrimaryString,
            label = "bike primary",
            className = "JourneyColors"
        )
        destinationPrimary = context.generateUIColor(
            colorRes = destinationPrimaryRes,
            colorString = destinationPrimaryString,
            label = "destination primary",
            className = "JourneyColors"
        )

        destinationIcon = context.generateUIColor(
            colorRes = destinationIconRes,
            colorString = destinationIconString,
            label = "destination icon",
            className = "JourneyColors"
        )
        // Last of the eight colors; every lateinit field is set once this returns.
        originIcon = context.generateUIColor(
            colorRes = originIconRes,
            colorString = originIconString,
            label = "origin icon",
            className = "JourneyColors"
        )
    }
}
