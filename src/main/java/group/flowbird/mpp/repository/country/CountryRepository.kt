package group.flowbird.mpp.repository.country

import group.flowbird.mpp.db.FlowbirdDB
import group.flowbird.mpp.db.country.entity.toCountry
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.model.pojo.toDBCountry
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CountryRepository @Inject constructor(
    private val db: FlowbirdDB,
    private val repository: FlowbirdRepository,
    private val uiParamsManager: DynamicUiParamsManager
) : BaseRepository() {

    /**
     * Resolves the country code used for country requests.
     *
     * Returns the selected country code if one is set.
     * Otherwise returns the current customer's favourite country code.
     * Falls back to the default favourite country defined in UiParams.
     */
    private fun resolveCountryCode(): String? = repository.accountRepository.selectedCountryCode
        ?: repository.accountRepository.currentCustomer?.favouriteCountryCode
        ?: this.uiParams.defaultFavouriteCountry

    /**
     * Fetches and returns a list of available countries from the API endpoint.
     * Returns null if the request did not succeed.
     */
    private suspend fun fetchCountries(): List<Country>? {
        return when (val result = safeApiCall { Rest.getCountries(resolveCountryCode()) }) {
            is HttpResult.Success -> result.data
            else -> null
        }
    }

    /**
     * Fetches a countries list from the API if the local db is empty.
     * Returns a country based on device locale language.
     *
     * @param forceUpdate setting this to true will force a call to [fetchCountries] and reload local db.
     */
    suspend fun getCountry(forceUpdate: Boolean = false): Country? {

        with(db.countryDao()) {

            if (forceUpdate || getCountries().isEmpty()) {
                // A failed request stores nothing, so the table stays empty and the next call
                // fetches again.
                val countries = fetchCountries()?.map { it.toDBCountry() } ?: emptyList()
                add(countries)
            }

            // Reads back from the table instead of using the fetched list, so both the fetch and
            // the cached path return the same data.
            val countriesFromDb = getCountries().map { it.toCountry() }

            // Tried in order: device language, then the language tag, then the UiParams default
            // language or the locale language, and finally the first stored country. Returns null
            // only when the table is empty.
            return findCountryByIso(deviceLanguage, countriesFromDb)
                ?: findCountryByIso(localeLanguageTag, countriesFromDb)
                ?: findCountryByIso(
                    (uiParams.defaultLanguage?.lowercase()
                        ?: Locale.getDefault().language), countriesFromDb
                ) ?: countriesFromDb.firstOrNull()
        }
    }


    suspend fun getLocalizedUserCountry(): Country? {
        // Always calls the API and never reads or writes the local table. A failed request gives
        // null, so the result is null.
        val countriesFromDb = fetchCountries()
        val tag = Locale.getDefault().toLanguageTag()
        return findCountryByIso(deviceLanguage, countriesFromDb)
            ?: findCountryByIso(tag, countriesFromDb)
            ?: findCountryByIso(
                (uiParams.defaultLanguage ?: Locale.getDefault().language), countriesFromDb
            ) ?: countriesFromDb?.firstOrNull()

    }


    // Case-insensitive match of the given code against each country's ISO code.
    private fun findCountryByIso(iso: String, countries: List<Country>?): Country? {
        return countries?.let { localizedCountries ->
            localizedCountries.firstOrNull { it.iso.lowercase() == iso.lowercase() }
        }
    }

    private val deviceLanguage
        get() = Locale.getDefault().language.lowercase()

    /**
     * For example, language "en" and country code "GB" give "en-gb".
     */
    private val localeLanguageTag
        get() = Locale(Locale.getDefault().language, resolveCountryCode()).toLanguageTag()
            .lowercase()

    /**
     * Read from the manager on every access, not cached.
     */
    private val uiParams
        get() = uiParamsManager.retrieveUiParams()

}
