package group.flowbird.mobile.feedback.sdk.client.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * Value of a named report attribute (FeedBackSDK.putAttribute), for example an app version.
 */
public final class Attribute implements Parcelable {

    @Nullable
    private final String value;

    public Attribute(@Nullable String value) {
        this.value = value;
    }

    protected Attribute(Parcel in) {
        this.value = in.readString();
    }

    @Nullable
    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }

    public static final Creator<Attribute> CREATOR = new Creator<Attribute>() {
        @Override
        public Attribute createFromParcel(Parcel source) {
            return new Attribute(source);
        }

        @Override
        public Attribute[] newArray(int size) {
            return new Attribute[size];
        }
    };
}
