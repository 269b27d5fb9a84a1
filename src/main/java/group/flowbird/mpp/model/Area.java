/*
 * Describes one place shown on the map. It is built from a city Group, a Pos with its distance, a
 * ParkFacility or a PndGroup, or filled field by field through Jackson setters. Some values are
 * paired with a DOM Element, and the update methods change both the field and that element's text,
 * so the surrounding XML follows the change. The elements and the current location are transient,
 * so after Java deserialization the update methods change only the fields.
 */
package group.flowbird.mpp.model;

import android.location.Location;

import androidx.annotation.Nullable;

import group.flowbird.mpp.analytics.CrashlyticsManager;
import group.flowbird.mpp.model.pojo.map.ParkFacility;
import group.flowbird.mpp.model.pojo.map.pos.Pos;
import group.flowbird.mpp.reimpl.webservices.BusinessObject;
import group.flowbird.mpp.utils.Base64;
import group.flowbird.mpp.utils.BkLog;

import java.io.IOException;
import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Area implements BusinessObject, Serializable {
    private static final String TAG = "Area";
    private static final long serialVersionUID = 3768560772375554808L;
    private String baseUrl;
    private String category;
    private String countryCode;
    private String details;
    private boolean isMinipark;
    private boolean isVarioflex;
    /**
     * Kept in memory only; it is null after deserialization.
     */
    private transient Location mCurrentLocation;
    private float mDistance;
    /**
     * This and the other transient Elements are the nodes holding the id, label and zone number in
     * a parsed document. Each is null when no document is bound.
     */
    private transient Element mIdElement;
    private transient Element mLabelElement;
    private String mPndUrl;
    private transient Element mZoneNumberElement;
    @Nullable
    private double mLatitude = 0.0d;
    @Nullable
    private double mLongitude = 0.0d;
    private String mId;
    private String mLabel;
    /**
     * Defaults to 1. Only the PndGroup constructor changes it, from the group's number.
     */
    private int mAreaElementNumber = 1;
    private String mColor;
    private double mAreaWidth = 0.0d;
    /**
     * Stays -1 until a zoom level arrives through the Group-and-zoom constructor or setZoomLevel.
     */
    private int mZoomLevel = -1;
    private String mZoneNumber;
    private boolean mPayBySpaceAvailable = false;
    private boolean startStopAvailable = false;
    private boolean mustDisplayDistance = false;
    private boolean mConvertDistanceToMiles = false;
    private String platform;

    public Area() {
    }

    /**
     * Delegates position, label, color and width to the Group constructor, then sets the zoom.
     */
    public Area(Group city, int zoomLevel) {
        this(city);
        this.mZoomLevel = zoomLevel;
    }

    /**
     * The float coordinates are widened to double. The width comes from Group.setWidth, which
     * falls back to 1.0 when its text does not parse.
     */
    public Area(Group city) {
        this.mLatitude = (double) city.getLatitude();
        this.mLongitude = (double) city.getLongitude();
        this.mLabel = city.getName();
        this.mColor = getGroupColor(city.getTheme());
        this.mAreaWidth = city.getWidth();
    }

    /**
     * The distance must be non-null because it is unboxed, and pos.getCategory() must be non-null.
     * The category goes through setCategory, so the minipark and varioflex flags are derived from
     * it as well.
     */
    public Area(Pos pos, Float distance) {
        this.mId = pos.getPosNumber();
        this.mPndUrl = pos.getId();
        this.mLatitude = pos.getObjectLatitude();
        this.mLongitude = pos.getObjectLongitude();
        this.mLabel = pos.getLabel();
        this.mZoneNumber = pos.getZoneNumber();
        this.platform = pos.getPlatform();
        this.mConvertDistanceToMiles = pos.getImperialUnits();
        this.mColor = pos.getColor();
        this.mPayBySpaceAvailable = pos.getPayBySpace();
        this.startStopAvailable = pos.getStartStop();
        this.details = pos.getDetails();
        this.mDistance = distance.floatValue();
        setCategory(pos.getCategory().getCategoryName());
    }

    /**
     * Follows the Group constructor's shape, except that the facility radius becomes the width. A
     * null theme falls back through getGroupColor.
     */
    public Area(ParkFacility parkFacility) {
        this.mLatitude = (float) parkFacility.getLatitude();
        this.mLongitude = (float) parkFacility.getLongitude();
        this.mLabel = parkFacility.getName();
        this.mColor = getGroupColor(parkFacility.getTheme());
        this.mAreaWidth = parkFacility.getRadius();
    }

    /**
     * The group's number becomes the area element number. The label and id stay null.
     */
    public Area(PndGroup group) {
        this.mColor = group.getColor();
        this.mLatitude = group.getLatitude();
        this.mLongitude = group.getLongitude();
        this.mAreaElementNumber = group.getNumber();
        this.mAreaWidth = (double) group.getWidth();
    }

    public String getmId() {
        return this.mId;
    }

    /**
     * A null category changes nothing. The flags are only ever raised, never cleared: "minipark"
     * followed by "varioflex" leaves both flags true, and any other value leaves them as they
     * were.
     */
    @JsonProperty("category")
    public void setCategory(@Nullable String category) {
        if (category != null) {
            this.category = category;
            if (category.equals("minipark")) {
                this.isMinipark = true;
            }
            if (category.equals("varioflex")) {
                this.isVarioflex = true;
            }
        }
    }

    /**
     * new String(byte[]) decodes the Base64 payload with the platform default charset. Null or
     * empty input keeps the previous details. On an IOException the details become null, and the
     * failure is logged and reported together with this area's toString.
     */
    @JsonProperty("details")
    public void setDetails(String details) {
        try {
            if (!(details == null || "".equals(details))) {
                this.details = new String(Base64.decode(details));
            }
        } catch (IOException e) {
            BkLog.e(TAG, "Error while decoding a Base64 PND", e);
            this.details = null;
            CrashlyticsManager.report("Issue while decoding details of PnD " + toString());
            CrashlyticsManager.report(e);
        }
    }

    @JsonProperty("posNumber")
    public void setId(String posNumber, Element idElement) {
        this.mId = posNumber;
        this.mIdElement = idElement;
    }

    /**
     * A value containing "http" is also kept as the PND URL. A plain number such as "42" sets only
     * the id and leaves the URL untouched.
     */
    public void setIdAndUrl(String posNumber, Element idElement) {
        this.mId = posNumber;
        if (posNumber.contains("http")) {
            this.mPndUrl = posNumber;
        }
        this.mIdElement = idElement;
    }

    public void setLabel(String label, Element labelElement) {
        this.mLabel = label;
        this.mLabelElement = labelElement;
    }

    @JsonProperty("latitude")
    public void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    @JsonProperty("longitude")
    public void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    @JsonProperty("payBySpace")
    public void setPayBySpaceAvailable(boolean payBySpaceAvailable) {
        this.mPayBySpaceAvailable = payBySpaceAvailable;
    }

    /**
     * Boolean.parseBoolean returns true only for "true", ignoring case; null or any other text
     * gives false. The element is not stored.
     */
    public void setPayBySpaceAvailable(String payBySpaceAvailable, Element element) {
        this.mPayBySpaceAvailable = Boolean.parseBoolean(payBySpaceAvailable);
    }

    /**
     * Parses the same way: "TRUE" gives true and "yes" gives false.
     */
    public void setStartStopAvailable(String startStopAvailable) {
        this.startStopAvailable = Boolean.parseBoolean(startStopAvailable);
    }

    @JsonProperty("startStop")
    public void setStartStopAvailable(boolean startStopAvailable) {
        this.startStopAvailable = startStopAvailable;
    }

    public void setZoneNumber(String zoneNumber, Element zoneNumberElement) {
        this.mZoneNumber = zoneNumber;
        this.mZoneNumberElement = zoneNumberElement;
    }

    /**
     * Includes only the id, label, zone number and coordinates. setDetails uses this text in its
     * decoding-error report.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Area{mId='");
        sb.append(this.mId).append('\'').append(", mLabel='");
        sb.append(this.mLabel).append('\'').append(", mZoneNumber='");
        sb.append(this.mZoneNumber).append('\'').append(", mLatitude=");
        sb.append(this.mLatitude);
        sb.append(", mLongitude=");
        sb.append(this.mLongitude);
        sb.append('}');
        return sb.toString();
    }

    /**
     * When both a URL and a bound id element exist, the URL replaces the element's text and its
     * href attribute. The element must carry an href attribute, because getNamedItem returns null
     * otherwise. When either is missing, only the fields change.
     */
    @JsonProperty("posNumber")
    public void updateIdAndPndURL(String posNumber, String pndUrl) {
        this.mId = posNumber;
        this.mPndUrl = pndUrl;
        if (!(this.mPndUrl == null || this.mIdElement == null)) {
            this.mIdElement.setTextContent(pndUrl);
            this.mIdElement.getAttributes().getNamedItem("href").setTextContent(pndUrl);
        }
    }

    /**
     * The element is written only when one was bound, for example from a parsed document.
     */
    @JsonProperty("label")
    public void updateLabel(String label) {
        this.mLabel = label;
        Node element = this.mLabelElement;
        if (element != null) {
            element.setTextContent(label);
        }
    }

    @JsonProperty("zoneNumber")
    public void updateZoneNumber(String zoneNumber) {
        this.mZoneNumber = zoneNumber;
        Node element = this.mZoneNumberElement;
        if (element != null) {
            element.setTextContent(zoneNumber);
        }
    }

    /**
     * Returns the theme itself, or the fixed fallback "whoosh" when the theme is null.
     */
    private String getGroupColor(String themeString) {
        if (themeString != null) {
            return themeString;
        }
        return "whoosh";
    }

    public int getAreaElementNumber() {
        return this.mAreaElementNumber;
    }

    /**
     * Comes from the group width, the facility radius or the PndGroup width; it stays 0.0 for the
     * other constructors.
     */
    public double getAreaWidth() {
        return this.mAreaWidth;
    }

    public String getCategory() {
        return this.category;
    }

    @JsonProperty("color")
    public void setColor(String color) {
        this.mColor = color;
    }

    public String getColor() {
        return this.mColor;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public void setCurrentLocation(Location currentLocation) {
        this.mCurrentLocation = currentLocation;
    }

    public Location getCurrentLocation() {
        return this.mCurrentLocation;
    }

    public String getDetails() {
        return this.details;
    }

    /**
     * Overrides the distance the Pos constructor received.
     */
    public void setDistance(float distance) {
        this.mDistance = distance;
    }

    public float getDistance() {
        return this.mDistance;
    }

    public String getId() {
        return this.mId;
    }

    public boolean getIsMinipark() {
        return this.isMinipark;
    }

    public void setIsMinipark(boolean isMinipark) {
        this.isMinipark = isMinipark;
    }

    public boolean getIsVarioflex() {
        return this.isVarioflex;
    }

    public void setIsVarioflex(boolean isVarioflex) {
        this.isVarioflex = isVarioflex;
    }

    public String getLabel() {
        return this.mLabel;
    }

    public double getLatitude() {
        return this.mLatitude;
    }

    public double getLongitude() {
        return this.mLongitude;
    }

    public boolean mustDisplayDistance() {
        return this.mustDisplayDistance;
    }

    public void setMustDisplayDistance(boolean mustDisplayDistance) {
        this.mustDisplayDistance = mustDisplayDistance;
    }

    @JsonProperty("platform")
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return this.platform;
    }

    @Nullable
    public String getPndUrl() {
        return this.mPndUrl;
    }

    /**
     * The JSON "id" fills the PND URL, not mId; mId comes from "posNumber".
     */
    @JsonProperty("id")
    public void setPndUrl(@Nullable String pndUrl) {
        this.mPndUrl = pndUrl;
    }

    /**
     * The JSON "imperialUnits" sets the flag that isShownInMiles returns.
     */
    @JsonProperty("imperialUnits")
    public void setShownInMiles(boolean inMiles) {
        this.mConvertDistanceToMiles = inMiles;
    }

    public boolean isShownInMiles() {
        return this.mConvertDistanceToMiles;
    }

    public String getZoneNumber() {
        return this.mZoneNumber;
    }

    public void setZoomLevel(int zoomLevel) {
        this.mZoomLevel = zoomLevel;
    }

    public int getZoomLevel() {
        return this.mZoomLevel;
    }

    public boolean isPayBySpaceAvailable() {
        return this.mPayBySpaceAvailable;
    }

    public boolean isStartStopAvailable() {
        return this.startStopAvailable;
    }
}
