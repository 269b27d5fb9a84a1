/*
 * Gson bean for a GPS position whose coordinates are kept as text under the JSON names "lat" and
 * "lon".
 */
package group.flowbird.easytick.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class AppLocation {
    private String type = "GPS";

    @SerializedName("lat")
    private String latitude;

    @SerializedName("lon")
    private String longitude;

    public AppLocation(Double latitude, Double longitude ) {
        // Both values are set only when both are given. For example, 48.5 becomes "48.5".
        if ((latitude != null) && (longitude != null)) {
            this.latitude = latitude.toString();
            this.longitude = longitude.toString();
        }
    }
}
