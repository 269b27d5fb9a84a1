/*
 * Lists the ways the SDK can be set up, and maps each one to the configuration class Gson should
 * build from that method's JSON config, as ApiIdentity.fromJson does. The enum travels through
 * parcels as its ordinal.
 */
package group.flowbird.mobile.feedback.sdk.client.data.initialization;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;

import group.flowbird.mobile.feedback.sdk.client.config.api.ConfigurationJira;
import group.flowbird.mobile.feedback.sdk.client.config.api.ConfigurationServer;

import java.lang.reflect.Type;

/**
 * Defines the available methods to initialize the SDK
 */
public enum InitializationMethod implements Parcelable {

	EMAIL, JIRA;

	/**
	 * Returns the class type related to this enum.
	 *
	 * @return The type of the class being used.
	 */
	public Type getTokenByMethod() {
		switch (this) {
			case JIRA:
				// Subclassing TypeToken keeps the generic argument, so getType returns
				// ConfigurationJira at run time.
				return new JiraConfigToken().getType();
			case EMAIL:
				return new EmailConfigToken().getType();
			default:
				// Reached only if a constant is added without a matching case.
				throw new RuntimeException("Undefined initialization method");
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcels depend on declaration order: swapping EMAIL and JIRA would make ordinal 0 read
		// back as the other constant.
		dest.writeInt(this.ordinal());
	}

	public static final Parcelable.Creator<InitializationMethod> CREATOR = new Parcelable.Creator<InitializationMethod>() {
		@Override
		public InitializationMethod createFromParcel(Parcel source) {
			return InitializationMethod.values()[source.readInt()];
		}

		@Override
		public InitializationMethod[] newArray(int size) {
			return new InitializationMethod[size];
		}
	};

	private static final class JiraConfigToken extends TypeToken<ConfigurationJira> {
	}

	private static final class EmailConfigToken extends TypeToken<ConfigurationServer> {
	}

}
