/*
 * Turns a parsed UiParamsEntity into UiParams for one app target. For each colour and boolean
 * entry it keeps only the value stored under the target's cfgTag. Colours are converted to ints;
 * feature flags, specific values and lists pass through unchanged. AppTargetType links each
 * application id to the cfgTag used for that lookup.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.initializer

import android.graphics.Color
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.parser.params.UiParamsEntity

class UiParamsInitializer(private val uiParamsEntity: UiParamsEntity) {

    /**
     * The entity is fixed at construction, so the same initializer can build parameters for any
     * target.
     */
    fun initialize(appTarget: AppTargetType) = buildUiParams(uiParamsEntity, appTarget)

    /**
     * Returns a UIParams configured with the flavour colors and features.
     */
    private fun buildUiParams(uiParamsEntity: UiParamsEntity, appTarget: AppTargetType): UiParams {
        val colorSchemeParams = uiParamsEntity.colorSchemeParams
        val booleanSchemeParams = uiParamsEntity.booleanSchemeParams

        val colorMap = mutableMapOf<String, Int>()
        // Each entry maps a colour key to values per target tag. A key with no value for this
        // target is left out of colorMap.
        colorSchemeParams.forEach { params ->
            params.value[appTarget.cfgTag]?.let { color ->
                // check color string to prevent exception crash due to parseColor
                if (color.length > 5 && color.contains("#")) {
                    // Example: "#FF0000" passes the check and is stored as an int; "#FFF" has
                    // length 4 and is skipped.
                    colorMap[params.key] = parseColor(color)
                }
            }
        }

        val booleanMap = mutableMapOf<String, Boolean>()
        // Booleans are copied as they are. As with colours, keys with no value for this target are
        // omitted.
        booleanSchemeParams.forEach { params ->
            params.value[appTarget.cfgTag]?.let { boolean ->
                booleanMap[params.key] = boolean
            }
        }

        // Arguments are positional, so their order must match the UiParams constructor.
        return UiParams(
            colorMap,
            booleanMap,
            uiParamsEntity.featureFlipping,
            uiParamsEntity.specificValues,
            uiParamsEntity.specificLists
        )
    }

    /**
     * Color.parseColor throws IllegalArgumentException for strings it cannot parse.
     */
    private fun parseColor(colorString: String) = Color.parseColor(colorString)


    /**
     * Each constant supplies a cfgTag, an appId and a lowercase toString name that differs from
     * its cfgTag.
     */
    enum class AppTargetType {
        FLOWBIRD {

            override val cfgTag: String
                get() = "Flowbird"

            override val appId: String
                get() = "group.flowbird.mpp"

            override fun toString(): String {
                return "flowbird"
            }
        },
        YELLOWBRICK {

            override val cfgTag: String
                get() = "Yellowbrick"

            override val appId: String
                get() = "com.oneshoe.yellowbrick"

            override fun toString(): String {
                return "yellowbrick"
            }
        },
        DBBAHN {

            override val cfgTag: String
                get() = "DBBahn"

            override val appId: String
                get() = "de.dbbahnpark.dbbahnpark"

            override fun toString(): String {
                return "dbbahn"
            }
        },
        SACPARK {

            override val cfgTag: String
                get() = "SacPark"

            override val appId: String
                get() = "group.flowbird.sacpark"

            override fun toString(): String {
                return "sacpark"
            }
        },
        HKEMETER {

            override val cfgTag: String
                get() = "PMMA"

            override val appId: String
                get() = "hktd.flowbirdapp.com"

            override fun toString(): String {
                return "hongkong"
            }
        },
        PARK_DETROIT {

            override val cfgTag: String
                get() = "ParkDetroit"

            override val appId: String
                get() = "group.flowbird.parkdetroit"

            override fun toString(): String {
                return "parkdetroit"
            }
        },
        BETALA_P {

            override val cfgTag: String
                get() = "BetalaP"

            override val appId: String
                get() = "se.stockholm.betalap"

            override fun toString(): String {
                return "betalap"
            }
        },
        PARK_NYC {

            override val cfgTag: String
                get() = "ParkNYC"

            override val appId: String
                get() = "net.sharewire.Nycdot"

            override fun toString(): String {
                return "parknyc"
            }
        },
        MONACO {

            override val cfgTag: String
                get() = "Monaco"

            override val appId: String
                get() = "group.flowbird.monaco"

            override fun toString(): String {
                return "monapass"
            }
        },
        PARK_AQUI {

            override val cfgTag: String
                get() = "ParkAqui"

            override val appId: String
                get() = "group.flowbird.parkaqui"

            override fun toString(): String {
                return "parkaqui"
            }
        },
        MPLS {

            override val cfgTag: String
                get() = "MPLS"

            override val appId: String
                get() = "net.sharewire.mplsparking"

            override fun toString(): String {
                return "mplsparking"
            }
        },
        PENSACOLA {

            override val cfgTag: String
                get() = "Pensacola"

            override val appId: String
                get() = "group.flowbird.pensacola"

            override fun toString(): String {
                return "pensacola"
            }
        },
        STRADAMOBILE {

            override val cfgTag: String
                get() = "StradaMobile"

            override val appId: String
                get() = "group.flowbird.stradamobile"

            override fun toString(): String {
                return "stradamobile"
            }
        };

        // Key used to select this target's value from the per-target maps in UiParamsEntity.
        abstract val cfgTag: String

        // Matched as a substring of the running application id in initWithApplicationId.
        abstract val appId: String

        companion object {
            /**
             * Returns a appTarget corresponding to the appId passed in parameter.
             * @param applicationId the app's applicationId value.
             * @return an appTarget block with current brand theme config.
             * @throws Exception if appTarget has not been found correctly.
             */
            @JvmStatic
            fun initWithApplicationId(applicationId: String): AppTargetType =
                values().firstOrNull {
                    // Because the match uses contains, an id made of an appId plus extra
                    // characters still matches. Targets are checked in declaration order and the
                    // first match wins. If no target matches, an Exception is thrown.
                    applicationId.contains(it.appId)
                } ?: throw Exception("Failed to determine app target type for applicationId = '$applicationId'!")
        }
    }
}
