/*
 * Represents a country or language list entry backed by a Locale or a custom name, with its
 * display name resolved on each read. Equality, hashing and sort order all go through that name.
 */
package group.flowbird.mpp.holders

import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.viewModels.AbstractViewModel
import java.io.Serializable
import java.text.Collator
import java.util.Locale

class CountryHolder : AbstractViewModel(),
		Comparable<CountryHolder>,
		Serializable,
		AbstractRecyclerViewFragment.RecyclerItemEntity {

	/**
	 * Compares only locale and customName, so flag, section and favourite changes are not detected
	 * here.
	 */
	override fun <T> contentsTheSame(newItem: T): Boolean {
		val holder = newItem as CountryHolder
		return locale == holder.locale && customName == holder.customName
	}

	companion object {
		private const val serialVersionUID: Long = -8708875681632289233L
		private val collator = Collator.getInstance()
	}

	var locale: Locale? = null
	var customName: String? = null

	/**
	 * A custom name wins. Otherwise the locale gives its language in that same language when
	 * isLanguage is set, for example Deutsch for German, or its country in the default locale. The
	 * stored value is used only when both are null.
	 */
	var name : String = ""
		get() = customName ?: (
				locale?.let {
					if (isLanguage) {
						it.getDisplayLanguage(it)
					} else {
						it.displayCountry
					}
				} ?: field
		)

	/**
	 * Gives the locale's country code, and the stored value only without a locale.
	 */
	var isoLocale : String = ""
		get() = locale?.country ?: field

	var isLanguage: Boolean = false
	var flagId: Int = 0
	var isSection: Boolean = false
	var isFavourite: Boolean = false

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Requires the exact class, so subclasses never compare equal.
		if (other == null || CountryHolder::class.java != other.javaClass) return false

		val that = other as CountryHolder
		return name == that.name
	}

	override fun compareTo(other: CountryHolder): Int {
		// Primary strength ignores case and accent differences when sorting. The collator is
		// shared by all instances.
		collator.strength = Collator.PRIMARY
		return collator.compare(name, other.name)
	}

	override fun hashCode(): Int {
		return name.hashCode()
	}
}
