package group.flowbird.mobile.feedback.sdk.client.data.initialization;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import group.flowbird.mobile.feedback.sdk.client.config.api.interfaces.Configuration;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents the identity of the API to use
 */
public class ApiIdentity implements Parcelable {

	private InitializationMethod method;
	private Configuration config;

	public ApiIdentity(InitializationMethod method, Configuration config) {
		this.method = method;
		this.config = config;
	}

	/**
	 * Transforms a previously serialized {@link ApiIdentity} object back into a real instance
	 *
	 * @param data The previously serialized api identity
	 * @return A real instance of the object or null if an error has been detected
	 */
	public static ApiIdentity fromJson(String data) {
		try {
			JSONObject jsonObject = new JSONObject(data);
			// The method is parsed first because it selects the concrete configuration type Gson
			// builds.
			InitializationMethod method = InitializationMethod.valueOf(jsonObject.getString("method"));
			String configJson = jsonObject.getJSONObject("config").toString();
			Configuration config = new Gson().fromJson(configJson, method.getTokenByMethod());
			return new ApiIdentity(method, config);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	public Configuration getConfig() {
		return config;
	}

	public InitializationMethod getMethod() {
		return method;
	}

	/**
	 * Transforms the object into a JSON string
	 *
	 * @return The JSON values instead an instance on this object
	 */
	public String toJson() {
		return new Gson().toJson(this);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.method.name());
		dest.writeParcelable(this.config, flags);
	}

	protected ApiIdentity(Parcel in) {
		this.method = InitializationMethod.valueOf(in.readString());
		this.config = in.readParcelable(Configuration.class.getClassLoader());
	}

	public static final Parcelable.Creator<ApiIdentity> CREATOR = new Parcelable.Creator<ApiIdentity>() {
		@Override
		public ApiIdentity createFromParcel(Parcel source) {
			return new ApiIdentity(source);
		}

		@Override
		public ApiIdentity[] newArray(int size) {
			return new ApiIdentity[size];
		}
	};

}
