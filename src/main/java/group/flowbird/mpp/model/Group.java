/*
 * Holds a city read through Jackson: name, id, country, platform, theme, position, width and
 * Base64-decoded details. Identity rests on the name alone. equals, hashCode and compareTo all use
 * mName, and toString returns it, so two groups with the same name but different ids count as
 * equal and sort together.
 */
package group.flowbird.mpp.model;

import group.flowbird.mpp.analytics.CrashlyticsManager;
import group.flowbird.mpp.utils.Base64;
import group.flowbird.mpp.utils.BkLog;

import java.io.IOException;
import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class Group implements Serializable, Comparable<Group> {
    private static final long serialVersionUID = -1713304474951993122L;
    /**
     * Class.toString gives "class " followed by the fully qualified class name.
     */
    private static final String TAG = Group.class.toString();
    private String baseUrl;
    private String countryCode;
    private String details;
    private String id;
    private float mLatitude;
    private float mLongitude;
    private String mName;
    /**
     * Set from the JSON "radius" text; it becomes 1.0 when that text is not a number.
     */
    private double mWidth;
    private int mZoomLevel;
    private String platform;
    private String theme;

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        String name = this.mName;
        String otherName = ((Group) obj).mName;
        // Null-safe: two groups with null names are equal.
        return name != null ? name.equals(otherName) : otherName == null;
    }

    @JsonProperty("details")
    public void setDetails(String details) {
        try {
            // Decodes with the platform default charset. On an IOException the field becomes null
            // and the error is logged and reported; toString supplies the name in that report.
            this.details = new String(Base64.decode(details));
        } catch (IOException e) {
            BkLog.e(TAG, "Error while decoding a Base64 PND", e);
            this.details = null;
            CrashlyticsManager.report("Issue while decoding details of PnD " + toString());
            CrashlyticsManager.report(e);
        }
    }

    @JsonProperty("radius")
    public void setWidth(String width) {
        try {
            this.mWidth = Double.parseDouble(width);
        } catch (NumberFormatException e) {
            this.mWidth = 1.0d;
            CrashlyticsManager.report("Issue while retrieving city width :  " + width);
            CrashlyticsManager.report(e);
        }
    }

    @Override // java.lang.Object
    public String toString() {
        // Returns null when no name was set.
        return this.mName;
    }

    @Override // java.lang.Comparable
    public int compareTo(Group another) {
        // Orders by name using String.compareTo, which is case-sensitive. Both names must be
        // non-null.
        return this.mName.compareTo(another.getName());
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getDetails() {
        return this.details;
    }

    public String getId() {
        return this.id;
    }

    public float getLatitude() {
        return this.mLatitude;
    }

    public float getLongitude() {
        return this.mLongitude;
    }

    public String getName() {
        return this.mName;
    }

    public String getPlatform() {
        return this.platform;
    }

    public String getTheme() {
        return this.theme;
    }

    public double getWidth() {
        return this.mWidth;
    }

    public int getZoomLevel() {
        return this.mZoomLevel;
    }

    @Override // java.lang.Object
    public int hashCode() {
        String name = this.mName;
        if (name != null) {
            return name.hashCode();
        }
        return 0;
    }

    /**
     * The JSON "country" fills the country code.
     */
    @JsonProperty("country")
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("latitude")
    public void setLatitude(float latitude) {
        this.mLatitude = latitude;
    }

    @JsonProperty("longitude")
    public void setLongitude(float longitude) {
        this.mLongitude = longitude;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.mName = name;
    }

    @JsonProperty("platform")
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    @JsonProperty("theme")
    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setZoomLevel(int zoomLevel) {
        this.mZoomLevel = zoomLevel;
    }
}
