/*
 * Collects three bookmark colors, given either as color strings or as color resource ids, and
 * resolves them to UIColor values once init gets a Context. Omitted colors fall back: secondary
 * takes primary, and tertiary takes secondary. The resolved fields are lateinit, so reading them
 * before init throws.
 */
package com.garlato.navitia.sdk.ui.bookmark.core

import android.content.Context
import androidx.annotation.ColorRes
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.design.extension.generateUIColor

class BookmarkColors {

	internal lateinit var primary: UIColor
	internal lateinit var secondary: UIColor
	internal lateinit var tertiary: UIColor

	/**
	 * Set only by the string constructor; the resource constructor leaves these at their defaults.
	 */
	private var primaryName: String = ""
	private var secondaryName: String = ""
	private var tertiaryName: String = ""

	/**
	 * Set only by the resource constructor; the string constructor leaves these at -1.
	 */
	private var primaryRes: Int = -1
	private var secondaryRes: Int = -1
	private var tertiaryRes: Int = -1

	constructor(
		primary: String,
		secondary: String = primary,
		tertiary: String = secondary
	) {
		this.primaryName = primary
		this.secondaryName = secondary
		this.tertiaryName = tertiary
	}

	constructor(
		@ColorRes primaryRes: Int,
		@ColorRes secondaryRes: Int = primaryRes,
		@ColorRes tertiaryRes: Int = secondaryRes
	) {
		this.primaryRes = primaryRes
		this.secondaryRes = secondaryRes
		this.tertiaryRes = tertiaryRes
	}

	/**
	 * Passes both the id and the name to generateUIColor for each color, along with labels naming
	 * the slot and this class.
	 */
	internal fun init(context: Context) {
		primary = context.generateUIColor(primaryRes, primaryName, "primary", "BookmarkColors")
		secondary = context.generateUIColor(secondaryRes, secondaryName, "secondary", "BookmarkColors")
		tertiary = context.generateUIColor(tertiaryRes, tertiaryName, "tertiary", "BookmarkColors")
	}
}
