/*
 * Parcelable holder for a Profile object plus email, gender and an access-profile string.
 * writeToParcel flattens these four values and the Parcel constructor rebuilds them. CREATOR is
 * the hook Android uses to unparcel an instance.
 */
package group.flowbird.mpp.model.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.Profile;

public class FBProfile implements Parcelable {

    private Profile profile;

    private String email;
    private String gender;
    private String accessProfile;

    public FBProfile() {
    }

    public static final Parcelable.Creator<FBProfile> CREATOR = new Parcelable.Creator<FBProfile>() {
        @Override
        public FBProfile createFromParcel(Parcel source) {
            return new FBProfile(source);
        }

        @Override
        public FBProfile[] newArray(int size) {
            return new FBProfile[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields must be read back in exactly this order: profile, email, gender, then access
        // profile. Changing one side without the other shifts every value.
        dest.writeParcelable(this.profile, flags);
        dest.writeString(this.email);
        dest.writeString(this.gender);
        dest.writeString(this.accessProfile);
    }

    protected FBProfile(Parcel in) {
        // Uses Profile's class loader so the nested Parcelable can be resolved when it is read.
        this.profile = in.readParcelable(Profile.class.getClassLoader());
        this.email = in.readString();
        this.gender = in.readString();
        this.accessProfile = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here holds a file descriptor.
        return 0;
    }

    public String getAccessProfile() {
        return accessProfile;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setAccessProfile(String accessProfile) {
        this.accessProfile = accessProfile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }
}
