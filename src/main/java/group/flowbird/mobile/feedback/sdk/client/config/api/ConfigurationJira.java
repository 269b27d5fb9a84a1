/*
 * Holds the settings for filing feedback into a Jira project: server url, auth token, project,
 * issue type and name, assignee, components and labels. Instances come either from the nested
 * Builder, which checks the url and project and settles the token from a ready token or a username
 * and password pair, or from a Parcel through CREATOR. A Parcel carries no field names, so
 * writeToParcel and the Parcel constructor must walk the fields in the same order, and adding or
 * moving a field means changing both.
 */
package group.flowbird.mobile.feedback.sdk.client.config.api;

import android.os.Parcel;

import androidx.annotation.NonNull;

import group.flowbird.mobile.feedback.sdk.client.config.api.interfaces.Configuration;
import group.flowbird.mobile.feedback.sdk.util.AuthUtil;

import java.util.ArrayList;
import java.util.List;

public class ConfigurationJira implements Configuration {

    private String url;
    private String token;
    private String project;
    private String issueType;
    private String issueName;
    private String assignUser;
    private List<String> components;
    private List<String> labels;

    private ConfigurationJira() {
    }

    /**
     * Package-private, so code outside the package gets instances through Builder.build, which has
     * already checked url, project and credentials. The lists are kept by reference, so later
     * changes to the caller's list show up here.
     */
    ConfigurationJira(String url, String token, String project, String issueType, String issueName, String assignUser, List<String> components, List<String> labels) {
        this.url = url;
        this.token = token;
        this.project = project;
        this.issueType = issueType;
        this.issueName = issueName;
        this.assignUser = assignUser;
        this.components = components;
        this.labels = labels;
    }

    /**
     * Reads back in the order writeToParcel wrote: six strings, then components, then labels. Each
     * list is a fresh ArrayList filled by readStringList, so after unparcelling the list getters
     * never return null. An instance straight from the builder keeps null lists if they were never
     * set.
     */
    protected ConfigurationJira(Parcel in) {
        this.url = in.readString();
        this.token = in.readString();
        this.project = in.readString();
        this.issueType = in.readString();
        this.issueName = in.readString();
        this.assignUser = in.readString();
        this.components = new ArrayList<>();
        in.readStringList(components);
        this.labels = new ArrayList<>();
        in.readStringList(labels);
    }

    /**
     * Android's Parcelable machinery looks up this static CREATOR to rebuild instances; it
     * delegates to the Parcel constructor.
     */
    public static final Creator<ConfigurationJira> CREATOR = new Creator<ConfigurationJira>() {
        @Override
        public ConfigurationJira createFromParcel(Parcel in) {
            return new ConfigurationJira(in);
        }

        @Override
        public ConfigurationJira[] newArray(int size) {
            return new ConfigurationJira[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    public String getAssignUser() {
        return assignUser;
    }

    public List<String>getComponents() {
        return components;
    }

    @NonNull
    public String getIssueName() {
        return issueName;
    }

    @NonNull
    public String getIssueType() {
        return issueType;
    }

    public List<String> getLabels() {
        return labels;
    }

    public String getProject() {
        return project;
    }

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.token);
        dest.writeString(this.project);
        dest.writeString(this.issueType);
        dest.writeString(this.issueName);
        dest.writeString(this.assignUser);

        // Lists are always written (a null list is written as -1) so reading stays aligned
        dest.writeStringList(this.components);
        dest.writeStringList(this.labels);
    }

    public static class Builder {

        private String url;
        private String project;
        private String username;
        private String password;
        private String authToken;
        private String issueType;
        private String issueName;
        /**
         * This default passes through build unchanged when setAssignUser is never called.
         */
        private String assignUser = "-1";
        private List<String> components;
        private List<String> labels;

        /**
         * Checks run in a fixed order: url, then project, then credentials, so the first missing
         * piece decides which message the caller sees. Issue type, issue name, components and
         * labels are not checked and may be null in the result.
         */
        public ConfigurationJira build() {
            if (url == null || url.isEmpty()) {
                throw new NullPointerException("Jira url can't сan not be null or empty");
            }

            if (project == null || project.isEmpty()) {
                throw new NullPointerException("Jira project can't сan not be null or empty");
            }

            // A token from setAuthToken takes precedence: if both a token and a username and
            // password are given, the pair is ignored and the token is stored as is.
            if (authToken != null) {
                return new ConfigurationJira(url, authToken, this.project, issueType, issueName, assignUser, components, labels);
            }
            // Otherwise both username and password must be set, and AuthUtil.generateAuthToken
            // turns them into the stored token. With only one of them, or neither, control falls
            // through to the exception below.
            if (username != null && password != null) {
                return new ConfigurationJira(url, AuthUtil.generateAuthToken(username, password), this.project, issueType, issueName, assignUser, components, labels);
            }

            throw new NullPointerException("Jira Credentials can't сan not be null");
        }

        public ConfigurationJira.Builder setAuthToken(@NonNull String authToken) {
            this.authToken = authToken;
            return this;
        }

        public ConfigurationJira.Builder setUrl(@NonNull String url) {
            this.url = url;
            return this;
        }

        public ConfigurationJira.Builder setProject(@NonNull String project) {
            this.project = project;
            return this;
        }

        public ConfigurationJira.Builder setLabels(@NonNull List<String> labels) {
            this.labels = labels;
            return this;
        }

        public ConfigurationJira.Builder setComponents(@NonNull List<String> components) {
            this.components = components;
            return this;
        }

        public ConfigurationJira.Builder setCredentials(@NonNull String username, @NonNull String password) {
            this.username = username;
            this.password = password;
            return this;
        }

        public ConfigurationJira.Builder setAssignUser(@NonNull String assignUser) {
            this.assignUser = assignUser;
            return this;
        }

        public ConfigurationJira.Builder setIssueName(@NonNull String issueName) {
            this.issueName = issueName;
            return this;
        }

        public ConfigurationJira.Builder setIssueType(@NonNull String issueType) {
            this.issueType = issueType;
            return this;
        }
    }
}
