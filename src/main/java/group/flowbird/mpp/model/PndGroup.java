/*
 * Holds a cluster of points read through Jackson: a color, center coordinates, a count and a
 * spread. The Area(PndGroup) constructor turns it into a map area, using the number as the area
 * element number and the width as the area width.
 */
package group.flowbird.mpp.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class PndGroup implements Serializable {
    private static final long serialVersionUID = 4666181594318289020L;
    private String mColor;
    private float mGroupWidth;
    private double mLatitude;
    private double mLongitude;
    private int mNumber;

    @JsonProperty("color")
    public void setColor(String color) {
        this.mColor = color;
    }

    public String getColor() {
        return this.mColor;
    }

    @JsonProperty("latitude")
    public void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    public double getLatitude() {
        return this.mLatitude;
    }

    @JsonProperty("longitude")
    public void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    public double getLongitude() {
        return this.mLongitude;
    }

    @JsonProperty("number")
    public void setNumber(int number) {
        this.mNumber = number;
    }

    public int getNumber() {
        return this.mNumber;
    }

    /**
     * The JSON "distance" value is stored as the group width that getWidth returns.
     */
    @JsonProperty("distance")
    public void setGroupWidth(float distance) {
        this.mGroupWidth = distance;
    }

    public float getWidth() {
        return this.mGroupWidth;
    }
}
