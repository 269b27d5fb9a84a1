/*
 * Holds a single server url as a feedback configuration, built through the nested Builder and
 * passed between Android components as a Parcel via CREATOR.
 */
package group.flowbird.mobile.feedback.sdk.client.config.api;

import android.os.Parcel;

import androidx.annotation.NonNull;

import group.flowbird.mobile.feedback.sdk.client.config.api.interfaces.Configuration;

public class ConfigurationServer implements Configuration {

    private String url;

    private ConfigurationServer() {
    }

    /**
     * Package-private; Builder.build calls it only after checking that the url is non-null and
     * non-empty.
     */
    ConfigurationServer(String url) {
        this.url = url;
    }

    /**
     * Reads the one string that writeToParcel writes, so the two must change together if a field
     * is added.
     */
    protected ConfigurationServer(Parcel in) {
        this.url = in.readString();
    }

    public static final Creator<ConfigurationServer> CREATOR = new Creator<ConfigurationServer>() {
        @Override
        public ConfigurationServer createFromParcel(Parcel in) {
            return new ConfigurationServer(in);
        }

        @Override
        public ConfigurationServer[] newArray(int size) {
            return new ConfigurationServer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    public static class Builder {

        private String url;

        /**
         * A null or empty url stops the build with an exception; any other string is accepted
         * without further checks.
         */
        public ConfigurationServer build() {
            if (url == null || url.isEmpty()) {
                throw new NullPointerException("Jira url can't сan not be null or empty");
            }

            return new ConfigurationServer(url);
        }

        public ConfigurationServer.Builder setAuthToken(@NonNull String authToken) {
            return this;
        }

        public ConfigurationServer.Builder setUrl(@NonNull String url) {
            this.url = url;
            return this;
        }
    }
}
