/*
 * Fixed list of the 50 US states, the District of Columbia and five territories, each with a
 * display title, a "US-" prefixed code and a two-letter code. The companion builds two lookup maps
 * from values() once, one keyed by the prefixed code and one by the title, so lookups are
 * exact-match and return null on any miss. toString yields the title, which valueOfTitle reverses.
 */
package group.flowbird.mpp.enumeration

/**
 * title is the user-facing code plus name; abbreviation carries the "US-" prefix, while
 * twoLettersAbbreviation is the bare code.
 */
enum class USState(
    private val title: String,
    val abbreviation: String,
    val twoLettersAbbreviation: String
) {
    /**
     * Declared in order of the two-letter code, which is also the order values() returns.
     */
    ALASKA("AK - Alaska", "US-AK", "AK"),
    ALABAMA("AL - Alabama", "US-AL", "AL"),
    ARKANSAS("AR - Arkansas", "US-AR", "AR"),
    AMERICAN_SAMOA("AS - American Samoa", "US-AS", "AS"),
    ARIZONA("AZ - Arizona", "US-AZ", "AZ"),
    CALIFORNIA("CA - California", "US-CA", "CA"),
    COLORADO("CO - Colorado", "US-CO", "CO"),
    CONNECTICUT("CT - Connecticut", "US-CT", "CT"),
    DISTRICT_OF_COLUMBIA("DC - District of Columbia", "US-DC", "DC"),
    DELAWARE("DE - Delaware", "US-DE", "DE"),
    FLORIDA("FL - Florida", "US-FL", "FL"),
    GEORGIA("GA - Georgia", "US-GA", "GA"),
    GUAM("GU - Guam", "US-GU", "GU"),
    HAWAII("HI - Hawaii", "US-HI", "HI"),
    IOWA("IA - Iowa", "US-IA", "IA"),
    IDAHO("ID - Idaho", "US-ID", "ID"),
    ILLINOIS("IL - Illinois", "US-IL", "IL"),
    INDIANA("IN - Indiana", "US-IN", "IN"),
    KANSAS("KS - Kansas", "US-KS", "KS"),
    KENTUCKY("KY - Kentucky", "US-KY", "KY"),
    LOUISIANA("LA - Louisiana", "US-LA", "LA"),
    MASSACHUSETTS("MA - Massachusetts", "US-MA", "MA"),
    MARYLAND("MD - Maryland", "US-MD", "MD"),
    MAINE("ME - Maine", "US-ME", "ME"),
    MICHIGAN("MI - Michigan", "US-MI", "MI"),
    MINNESOTA("MN - Minnesota", "US-MN", "MN"),
    MISSOURI("MO - Missouri", "US-MO", "MO"),
    NORTHERN_MARIANA_ISLANDS("MP - Northern Mariana Islands", "US-MP", "MP"),
    MISSISSIPPI("MS - Mississippi", "US-MS", "MS"),
    MONTANA("MT - Montana", "US-MT", "MT"),
    NORTH_CAROLINA("NC - North Carolina", "US-NC", "NC"),
    NORTH_DAKOTA("ND - North Dakota", "US-ND", "ND"),
    NEBRASKA("NE - Nebraska", "US-NE", "NE"),
    NEW_HAMPSHIRE("NH - New Hampshire", "US-NH", "NH"),
    NEW_JERSEY("NJ - New Jersey", "US-NJ", "NJ"),
    NEW_MEXICO("NM - New Mexico", "US-NM", "NM"),
    NEVADA("NV - Nevada", "US-NV", "NV"),
    NEW_YORK("NY - New York", "US-NY", "NY"),
    OHIO("OH - Ohio", "US-OH", "OH"),
    OKLAHOMA("OK - Oklahoma", "US-OK", "OK"),
    OREGON("OR - Oregon", "US-OR", "OR"),
    PENNSYLVANIA("PA - Pennsylvania", "US-PA", "PA"),
    PUERTO_RICO("PR - Puerto Rico", "US-PR", "PR"),
    RHODE_ISLAND("RI - Rhode Island", "US-RI", "RI"),
    SOUTH_CAROLINA("SC - South Carolina", "US-SC", "SC"),
    SOUTH_DAKOTA("SD - South Dakota", "US-SD", "SD"),
    TENNESSEE("TN - Tennessee", "US-TN", "TN"),
    TEXAS("TX - Texas", "US-TX", "TX"),
    UTAH("UT - Utah", "US-UT", "UT"),
    VIRGINIA("VA - Virginia", "US-VA", "VA"),
    VIRGIN_ISLANDS("VI - Virgin Islands", "US-VI", "VI"),
    VERMONT("VT - Vermont", "US-VT", "VT"),
    WASHINGTON("WA - Washington", "US-WA", "WA"),
    WISCONSIN("WI - Wisconsin", "US-WI", "WI"),
    WEST_VIRGINIA("WV - West Virginia", "US-WV", "WV"),
    WYOMING("WY - Wyoming", "US-WY", "WY");

    companion object {

        /**
         * Built once when the companion is first used; every key is unique, so associateBy drops
         * nothing.
         */
        private val STATES_BY_ABBR = values().associateBy { it.abbreviation }
        private val STATES_BY_TITLE = values().associateBy { it.title }

        /**
         * Matches only the prefixed form and is case-sensitive: "US-TX" gives TEXAS, while "TX" or
         * "us-tx" give null.
         */
        fun valueOfAbbreviation(abbr: String): USState? {
            return STATES_BY_ABBR[abbr]
        }

        /**
         * Expects the full display text: "TX - Texas" gives TEXAS, but "Texas" alone gives null.
         */
        fun valueOfTitle(title: String): USState? {
            return STATES_BY_TITLE[title]
        }
    }

    /**
     * Any code that prints the enum gets the display title, such as "CA - California", not the
     * constant name.
     */
    override fun toString(): String {
        return title
    }
}
