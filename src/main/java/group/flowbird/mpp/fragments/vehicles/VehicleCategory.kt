/*
 * Defines the vehicle categories: each has a string identifier, a label and an icon resource, and
 * an optional string-array resource of regular expressions for US plates, where 0 means none.
 * getByIdentifier turns a stored identifier back into a category. getUSMatchedCategoryByPlate
 * compiles the pattern arrays of the given categories, keeps them in a weak cache and returns the
 * first category whose patterns match the plate. Both lookups fall back to CAR.
 */
package group.flowbird.mpp.fragments.vehicles

import android.content.Context
import android.os.Parcelable
import androidx.annotation.ArrayRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import group.flowbird.mpp.R
import kotlinx.parcelize.Parcelize
import java.lang.ref.WeakReference
import java.util.regex.Pattern
import kotlin.text.equals

/**
 * usAutoMatchesRegEx defaults to 0, which the plate matcher skips, so CAR, EV_MOTORCYCLE, EV and
 * DIPLOMAT are never returned by a plate match.
 */
@Parcelize
enum class VehicleCategory(
    val identifier: String,
    @StringRes val categoryLabelId: Int,
    @DrawableRes val categoryIconId: Int,
    @ArrayRes val usAutoMatchesRegEx: Int = 0
) : Parcelable {
    CAR("car", R.string.VEHICLE_TYPES_CAR, R.drawable.vehicle_car),
    TRUCK("truck", R.string.VEHICLE_TYPES_TRUCK, R.drawable.vehicle_truck, R.array.truck_matches),
    MOTORCYCLE(
        "motorcycle",
        R.string.VEHICLE_TYPES_MOTORCYCLE,
        R.drawable.vehicle_motorbike,
        R.array.motorcycle_matches
    ),
    EV_MOTORCYCLE("ev_motorcycle", R.string.VEHICLE_TYPES_EV_MOTORCYCLE, R.drawable.vehicle_ev_motorbike),
    EV("ev", R.string.VEHICLE_TYPES_EV, R.drawable.vehicle_ev),
    VAN("van", R.string.VEHICLE_TYPES_VAN, R.drawable.vehicle_van, R.array.van_matches),
    PMR("pmr", R.string.CONFIG_PMRS, R.drawable.vehicle_disabled, R.array.pmr_matches),
    COMMERCIAL("commercial", R.string.VEHICLE_TYPES_COMMERCIAL, R.drawable.ic_commercial_vehicle, R.array.commercial_matches),
    BUS("bus", R.string.VEHICLE_TYPES_BUS, R.drawable.vehicle_bus, R.array.bus_matches),
    OFFICIAL("official", R.string.VEHICLE_TYPES_OFFICIAL, R.drawable.vehicle_national_flag, R.array.official_matches),
    DIPLOMAT("diplomat", R.string.VEHICLE_TYPES_DIPLOMAT, R.drawable.vehicle_flag),
    TAXI_LIMOUSINE(
        "taxi-limousine",
        R.string.VEHICLE_TYPES_TAXI_LIMOUSINE,
        R.drawable.vehicle_taxi, R.array.taxi_limousine_matches
    ),
    AMBULANCE("ambulance", R.string.VEHICLE_TYPES_AMBULANCE,
        R.drawable.ic_vehicle_ambulance, R.array.ambulance_matches
    ),
    VAS("vas", R.string.VEHICLE_TYPES_VAS, R.drawable.vehicle_vas, R.array.vas_matches),
    POLICE("police", R.string.VEHICLE_TYPES_POLICE, R.drawable.vehicle_police, R.array.police_matches);

    companion object {

        /**
         * Compares ignoring case and takes the first hit in declaration order, so "TRUCK" gives
         * TRUCK, while null or an unknown value such as "bike" gives CAR.
         */
        fun getByIdentifier(identifier: String?): VehicleCategory =
            identifier?.let { id ->
                values().firstOrNull { it.identifier.equals(id, true) }
            } ?: CAR

        // cache while app runs
        private var usRegexList: WeakReference<List<Pair<List<Pattern>, VehicleCategory>>>? = null

        /**
         * Categories are tried in the order of the passed list and the first with any fully
         * matching pattern wins; an empty list or no match gives CAR.
         */
        fun getUSMatchedCategoryByPlate(
            context: Context,
            plate: String,
            categories: List<VehicleCategory>
        ): VehicleCategory {
            // The compiled list is held weakly so the garbage collector can drop it. A cleared or
            // empty cache, or one built for other categories, is rebuilt from the categories passed in.
            val matchesList = usRegexList?.get()?.ifEmpty { null }?.takeIf { cached ->
                cached.map { it.second } == categories.filter { it.usAutoMatchesRegEx != 0 }
            } ?: kotlin.run {
                // The cache check compares ordered lists, so the same categories passed in a
                // different order also force a rebuild here.
                categories.mapNotNull { category ->
                    if (category.usAutoMatchesRegEx != 0) {
                        // Pattern.compile throws PatternSyntaxException if an entry in the array
                        // is not a valid regular expression.
                        context.resources.getStringArray(category.usAutoMatchesRegEx)
                            .map { Pattern.compile(it) } to category
                    } else {
                        null
                    }
                }.also {
                    // The freshly built list replaces whatever the cache held before.
                    usRegexList = WeakReference(it)
                }
            }
            matchesList.forEach { (matches, category) ->
                if (matches.any {
                    // matches() must cover the whole plate, not a substring, and the plate is not
                    // normalised, so its case and spacing must fit the patterns.
                    it.matcher(plate).matches()
                }) return category
            }
            return CAR
        }
    }

}
