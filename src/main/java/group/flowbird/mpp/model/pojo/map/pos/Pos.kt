/*
 * Describes a point of sale on the map, read from JSON through Gson field names and passed between
 * Android components as a Parcelable. Getters turn null category, class and pos number into
 * fallback values. The map-facing id and coordinates come from the inherited BaseGoogleMapObject
 * members, and equality, hashing and the DiffUtil callback are all built on them. A Pos may hold
 * child Pos entries in parkAndChargePoses, and the EV helpers read charging data from those
 * children first.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import kotlinx.parcelize.Parcelize

@Parcelize
data class Pos(
	@SerializedName("id")
	val id: String,
	@SerializedName("label")
	val label: String?,
	@SerializedName("title")
	val title: String? = null,
	@SerializedName("tariff")
	val tariff: String? = null,
	@SerializedName("color")
	val color: String,
	@SerializedName("latitude")
	val latitude: Double,
	@SerializedName("longitude")
	val longitude: Double,
	@SerializedName("timezone")
	val timezone: String? = null,
	@SerializedName("imperialUnits")
	val imperialUnits: Boolean,
	@SerializedName("platform")
	val platform: String,
	@SerializedName("zoneNumber")
	val zoneNumber: String? = null,
	@SerializedName("posNumber")
	private val _posNumber: String? = null,
	@SerializedName("source")
	val source: String? = null,
	@SerializedName("itemType")
	val itemType: String? = null,
	@SerializedName("version")
	val version: String? = null,
	@SerializedName("shortId")
	val shortId: String? = null,
	@SerializedName("updated")
	val updated: String? = null,
	@SerializedName("location")
	val location: String? = null,
	@SerializedName("parkName")
	val parkName: String? = null,
	@SerializedName("location_0_coordinate")
	val latitudeSearch: Double? = null,
	@SerializedName("location_1_coordinate")
	val longitudeSearch: Double? = null,
	@SerializedName("trademark")
	val trademark: String? = null,
	@SerializedName("country")
	val country: String? = null,
	@SerializedName("parkCode")
	val parkCode: Long? = null,
	@SerializedName("PMRUserTypeActive")
	val isPMRUserTypeActive: Boolean = false,
	@SerializedName("external_id")
	val external_id: String? = null,
	@SerializedName("tariffDetails")
	val tariffDetails: String? = null,
	@SerializedName("details")
	val details: String? = null,
	@SerializedName("enabled")
	val enabled: Boolean = false,
	@SerializedName("pinText")
	val pinText: String? = null,
	@SerializedName("pinTextActive")
	val pinTextActive: Boolean = false,
	@SerializedName("displayOnMap")
	val displayOnMap: Boolean = false,
	@SerializedName("payBySpace")
	val payBySpace: Boolean = false,
	@SerializedName("spaceName")
	val spaceName: ArrayList<SpaceName>? = null,
	@SerializedName("startStop")
	val startStop: Boolean = false,
	@SerializedName("alternateName")
	val alternateName: String? = null,
	@SerializedName("data")
	val parkingData: ParkingData? = null,
	@SerializedName("category")
	private val _category: PosCategory? = null,
	@SerializedName("class")
	private val _cls: PosClassType? = PosClassType.ON_STREET,
	@SerializedName("geo")
	val geo: Geo? = null,
	@SerializedName("backgroundImage")
	val backgroundImage: String? = null,
	@SerializedName("parkAndChargePoses")
	val parkAndChargePoses: ArrayList<Pos>? = null,
	var city: String? = null,

	val operationPeriod: String?,
	val longestParkingPeriod: String?,
	val paymentUnit: String?,
	val timeUnit: String?,
	val streetNames: HashMap<String, String>?,
	val posName: String?,
	val vehicleType: String?,
) : BaseGoogleMapObject(), Parcelable {
	// Fallback category used when the server sends none.
	@Expose(serialize = false, deserialize = false)
	@Transient
	private var transientCategory: PosCategory = PosCategory.PND

	@Transient
	@Expose(serialize = false, deserialize = false)
	private var transientCls: PosClassType = PosClassType.ON_STREET

	@Expose(serialize = false, deserialize = false)
	@Transient
	private var transientPosNumber: String? = _posNumber

	// When the parsed category is null, this getter returns PND.
	val category: PosCategory
		get() {
			return _category ?: PosCategory.PND
		}
	// When the parsed class is null, this getter returns ON_STREET.
	val cls: PosClassType
		get() {
			return _cls ?: PosClassType.ON_STREET
		}

	// When no posNumber came from JSON, this getter asks ParkFacilityIdGrabber for one derived
	// from id, so the result can still be null.
	val posNumber: String?
		get() {
			return _posNumber ?: ParkFacilityIdGrabber(id).grabPosNumber()
		}
	override val objectId: String
		get() {
			return id
		}
	// Coordinates from geo take precedence. The flat latitude and longitude are used only when geo
	// is null, and the same rule applies to longitude below.
	override val objectLatitude: Double
		get() = geo?.latitude ?: latitude
	override val objectLongitude: Double
		get() = geo?.longitude ?: longitude
	// When label and title are both null, Kotlin's toString on null gives the text "null".
	override val objectTitle: String
		get() = label ?: title.toString()

	// Same position and id means equal; otherwise the base comparison decides.
	override fun equals(other: Any?): Boolean {
		// A Pos with the same id and the same object coordinates is equal. Any mismatch hands the
		// decision to the base class, and anything that is not a Pos is never equal.
		if (other is Pos) {
			if (other.objectLatitude != this.objectLatitude) return super.equals(other)
			if (other.objectLongitude != this.objectLongitude) return super.equals(other)
			if (other.objectId != this.objectId) return super.equals(other)
			return true
		}
		return false
	}

	// The hash uses the same id and coordinates that let equals return true directly, so Pos
	// instances matched that way hash alike.
	override fun hashCode(): Int {
		var result = objectId.hashCode()
		result = result * 31 + objectLatitude.hashCode()
		result = result * 31 + objectLongitude.hashCode()
		return result
	}

	// Returns an empty string when spaceName is null or no entry has the given loc.
	fun getAddress(loc: String): String {
		return spaceName?.find { it.loc == loc }?.value ?: ""
	}

	fun getChargingPointById(id: String?): ChargingPoint? {
		return getChargingPoints()?.find { it.id == id }
	}
	/** The pos to charge at, as [getEVpos] gives it. */
	@get:JvmName("eVposValue")
	val eVpos: Pos
		get() = getEVpos()

	// Returns the first child Pos, or this Pos itself when the list is null or empty.
	fun getEVpos(): Pos{
		return parkAndChargePoses?.firstOrNull()?:this
	}

	// When children exist, a new list is built from every child's charging points, and this Pos's
	// own parkingData is skipped. For example, children with 2 and 3 points give 5. Otherwise this
	// Pos's own list is returned, which may be null.
	fun getChargingPoints(): ArrayList<ChargingPoint>? {
		return if (parkAndChargePoses != null && parkAndChargePoses.firstOrNull() != null) {
					ArrayList<ChargingPoint>().apply {
						parkAndChargePoses.forEach {
							it.parkingData?.chargingPoints?.let { points ->
								addAll(points)
							}
						}
					}
			} else {
			parkingData?.chargingPoints
		}
	}



	companion object {
		val diffUtilCallback = object : DiffUtil.ItemCallback<Pos>() {
			// Items match by id alone. Their contents use equals, so they compare as the same
			// whenever id and coordinates match, even if other fields differ.
			override fun areItemsTheSame(oldItem: Pos, newItem: Pos) = oldItem.id == newItem.id

			override fun areContentsTheSame(oldItem: Pos, newItem: Pos): Boolean {
				return oldItem == newItem
			}
		}

		/**
		 * True only for PARK_AND_CHARGE entries that have no children.
		 */
		fun Pos.isEVChargeOnlyPos(): Boolean {
			return (parkAndChargePoses == null || parkAndChargePoses.isEmpty()) &&
					cls == PosClassType.PARK_AND_CHARGE
		}

		/**
		 * True for PARK_AND_CHARGE or EV_CHARGING classes, or for any Pos that has at least one
		 * child.
		 */
		fun Pos.isEVPos(): Boolean {
			return (cls == PosClassType.PARK_AND_CHARGE || cls == PosClassType.EV_CHARGING) ||
					(parkAndChargePoses != null && parkAndChargePoses.isNotEmpty())
		}
	}
}
