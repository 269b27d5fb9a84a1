/*
 * Holds named Attribute values in a HashMap and lets them travel as a Parcel. writeToParcel writes
 * the entry count and then each key and value pair. The Parcel constructor reads that count to
 * know how many pairs to rebuild.
 */
package group.flowbird.mobile.feedback.sdk.client.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class AttributeMap implements Parcelable {

    public static final Creator<AttributeMap> CREATOR = new Creator<AttributeMap>() {

        @Override
        public AttributeMap createFromParcel(Parcel source) {
            return new AttributeMap(source);
        }

        @Override
        public AttributeMap[] newArray(int size) {
            return new AttributeMap[size];
        }

    };

    private final HashMap<String, Attribute> attributes;

    public AttributeMap() {
        attributes = new HashMap<>();
    }

    /**
     * Copies only the map structure: the new map has its own entries, but the Attribute objects
     * are shared with the source, so a change to an Attribute shows in both.
     */
    public AttributeMap(final AttributeMap attributeMap) {
        attributes = new HashMap<>(attributeMap.attributes);
    }

    public AttributeMap(final Parcel source) {
        attributes = new HashMap<>();

        // This is the count written first by writeToParcel; when it is zero the loop is skipped
        // and the map stays empty.
        final int size = source.readInt();

        for (int i = 0; i < size; ++i) {
            attributes.put(source.readString(), (Attribute) source.readParcelable(Attribute.class.getClassLoader()));
        }
    }

    public void clear() {
        attributes.clear();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Set<Map.Entry<String, Attribute>> entrySet() {
        return attributes.entrySet();
    }

    @Nullable
    public Attribute get(@NonNull String key) {
        return attributes.get(key);
    }

    public void put(@NonNull String key, @Nullable Attribute value) {
        attributes.put(key, value);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        final int size = attributes.size();

        dest.writeInt(size);

        if (size > 0) {
            // Entries go out in HashMap iteration order, which is unspecified. The reader puts
            // each pair back into a map, so the order does not matter.
            for (Map.Entry<String, Attribute> entry : attributes.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeParcelable(entry.getValue(), 0);
            }
        }
    }

}
