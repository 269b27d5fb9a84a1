/*
 * US states and territories plus Canadian provinces and territories, each carrying a country code,
 * a display title, a country-prefixed abbreviation and a two-letter code. toString yields the
 * title, so a constant renders as text like "TX - Texas". The companion builds maps by
 * abbreviation and by title once, when it is first initialized, and answers exact lookups from
 * them, while country filtering scans all values on every call.
 */
package group.flowbird.mpp.enumeration

/**
 * country is private and read only by getListStatesByCountry and isStatesAvailable; abbreviation
 * and twoLettersAbbreviation are public.
 */
enum class States(
    private val country: String,
    private val title: String,
    val abbreviation : String,
    val twoLettersAbbreviation: String) {
    /**
     * Entries are grouped by country, and filtered lists keep this declaration order.
     */
    ALASKA("US", "AK - Alaska", "US-AK", "AK"),
    ALABAMA("US", "AL - Alabama", "US-AL", "AL"),
    ARKANSAS("US", "AR - Arkansas", "US-AR", "AR"),
    AMERICAN_SAMOA("US", "AS - American Samoa", "US-AS", "AS"),
    ARIZONA("US", "AZ - Arizona", "US-AZ", "AZ"),
    CALIFORNIA("US", "CA - California", "US-CA", "CA"),
    COLORADO("US", "CO - Colorado", "US-CO", "CO"),
    CONNECTICUT("US", "CT - Connecticut", "US-CT", "CT"),
    DISTRICT_OF_COLUMBIA("US","DC - District of Columbia", "US-DC", "DC"),
    DELAWARE("US","DE - Delaware", "US-DE", "DE"),
    FLORIDA("US", "FL - Florida", "US-FL", "FL"),
    GEORGIA("US", "GA - Georgia", "US-GA", "GA"),
    GUAM("US", "GU - Guam", "US-GU", "GU"),
    HAWAII("US", "HI - Hawaii", "US-HI", "HI"),
    IOWA("US", "IA - Iowa", "US-IA", "IA"),
    IDAHO("US", "ID - Idaho", "US-ID", "ID"),
    ILLINOIS("US", "IL - Illinois", "US-IL", "IL"),
    INDIANA("US", "IN - Indiana", "US-IN", "IN"),
    KANSAS("US", "KS - Kansas", "US-KS", "KS"),
    KENTUCKY("US", "KY - Kentucky", "US-KY", "KY"),
    LOUISIANA("US", "LA - Louisiana", "US-LA", "LA"),
    MASSACHUSETTS("US", "MA - Massachusetts", "US-MA", "MA"),
    MARYLAND("US","MD - Maryland", "US-MD", "MD"),
    MAINE("US","ME - Maine", "US-ME", "ME"),
    MICHIGAN("US", "MI - Michigan", "US-MI", "MI"),
    MINNESOTA("US", "MN - Minnesota", "US-MN", "MN"),
    MISSOURI("US", "MO - Missouri", "US-MO", "MO"),
    NORTHERN_MARIANA_ISLANDS("US", "MP - Northern Mariana Islands", "US-MP", "MP"),
    MISSISSIPPI("US", "MS - Mississippi", "US-MS", "MS"),
    MONTANA("US", "MT - Montana", "US-MT", "MT"),
    NORTH_CAROLINA("US","NC - North Carolina", "US-NC", "NC"),
    NORTH_DAKOTA("US","ND - North Dakota", "US-ND", "ND"),
    NEBRASKA("US", "NE - Nebraska", "US-NE", "NE"),
    NEW_HAMPSHIRE("US", "NH - New Hampshire", "US-NH", "NH"),
    NEW_JERSEY("US", "NJ - New Jersey", "US-NJ", "NJ"),
    NEW_MEXICO("US", "NM - New Mexico", "US-NM", "NM"),
    NEVADA("US", "NV - Nevada", "US-NV", "NV"),
    NEW_YORK("US", "NY - New York", "US-NY", "NY"),
    OHIO("US", "OH - Ohio", "US-OH", "OH"),
    OKLAHOMA("US", "OK - Oklahoma", "US-OK", "OK"),
    OREGON("US", "OR - Oregon", "US-OR", "OR"),
    PENNSYLVANIA("US", "PA - Pennsylvania", "US-PA", "PA"),
    PUERTO_RICO("US", "PR - Puerto Rico", "US-PR", "PR"),
    RHODE_ISLAND("US", "RI - Rhode Island", "US-RI", "RI"),
    SOUTH_CAROLINA("US","SC - South Carolina", "US-SC", "SC"),
    SOUTH_DAKOTA("US","SD - South Dakota", "US-SD", "SD"),
    TENNESSEE("US", "TN - Tennessee", "US-TN", "TN"),
    TEXAS("US", "TX - Texas", "US-TX", "TX"),
    UTAH("US", "UT - Utah", "US-UT", "UT"),
    VIRGINIA("US","VA - Virginia", "US-VA", "VA"),
    VIRGIN_ISLANDS("US", "VI - Virgin Islands", "US-VI", "VI"),
    VERMONT("US", "VT - Vermont", "US-VT", "VT"),
    WASHINGTON("US", "WA - Washington", "US-WA", "WA"),
    WISCONSIN("US", "WI - Wisconsin", "US-WI", "WI"),
    WEST_VIRGINIA("US", "WV - West Virginia","US-WV", "WV"),
    WYOMING("US", "WY - Wyoming","US-WY", "WY"),
    /**
     * Here "CA" is the country code for these entries, while California is US-CA, so a country
     * code and a two-letter code can coincide as text.
     */
    ALBERTA("CA", "AB - Alberta", "CA-AB", "AB"),
    BRITISH_COLUMBIA("CA", "BC - British Columbia", "CA-BC", "BC"),
    MANITOBA("CA", "MB - Manitoba", "CA-MB", "MB"),
    NEW_BRUNSWICK("CA", "NB - New Brunswick", "CA-NB", "NB"),
    NEWFOUNDLAND("CA", "NL - Newfoundland and Labrador", "CA-NL", "NL"),
    NOVA_SCOTIA("CA", "NS - Nova Scotia", "CA-NS", "NS"),
    ONTARIO("CA", "ON - Ontario", "CA-ON", "ON"),
    PRINCE_EDWARD_ISLAND("CA", "PE - Prince Edward Island", "CA-PE", "PE"),
    QUEBEC("CA", "QC - Quebec", "CA-QC", "QC"),
    SASKATCHEWAN("CA", "SK - Saskatchewan", "CA-SK", "SK"),
    NORTHWEST_TERRITORIES("CA", "NT - Northwest Territories", "CA-NT", "NT"),
    NUNAVUT("CA", "NU - Nunavut", "CA-NU", "NU"),
    YUKON("CA", "YT - Yukon", "CA-YT", "YT");

    override fun toString(): String {
        // Because this returns the title, valueOf(toString()) fails; valueOfTitle is the reverse
        // lookup.
        return title
    }

    companion object {
        /**
         * Abbreviations are unique, so no entry is overwritten; keys are exact, so "us-ca" misses.
         */
        private val STATES_BY_ABBR: Map<String, States> = values().associateBy(States::abbreviation)
        /**
         * Keyed by the full title such as "NY - New York".
         */
        private val STATES_BY_TITLE: Map<String, States> = values().associateBy(States::title)

        /**
         * Returns a new array; an unlisted country such as "MX" gives an empty one.
         */
        fun getListStatesByCountry(country: String) = values().filter {
            it.country == country
        }.toTypedArray()

        /**
         * Builds a country-keyed map on each call, so "US" and "CA" are true and anything else
         * false; as a companion member extension, callers need the companion in scope.
         */
        fun String.isStatesAvailable() = values().associateBy(States::country).contains(this)

        fun valueOfAbbreviation(abbr: String): States? {
            // "US-NY" finds NEW_YORK; the bare "NY" returns null.
            return STATES_BY_ABBR[abbr]
        }

        fun valueOfTitle(title: String): States? {
            // Needs the exact title; "New York" alone returns null.
            return STATES_BY_TITLE[title]
        }
    }
}
