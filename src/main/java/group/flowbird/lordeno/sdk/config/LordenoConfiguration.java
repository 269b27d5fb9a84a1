package group.flowbird.lordeno.sdk.config;

import androidx.annotation.Nullable;

import group.flowbird.lordeno.storagemanager.StorageManagerFactory;

/**
 * Configuration manager class for lordeno
 */
public final class LordenoConfiguration {
    /**
     * API key used to authenticate against the SDK service
     */
    @Nullable
    private String apiKey;

    /**
     * The api scheme (http, https)
     * Defaults to http
     */
    private String scheme = "http";
    /**
     * The api root host names
     * Defaults to localhost
     */
    private String host = "localhost";

    /**
     * The api server port to attach to the scheme//host
     */
    private String port;

    /**
     * Maximum offset time accepted to determine if a data block is still valid or not
     */
    private int deltaTime = 5 * 30 * 1000;

    /**
     * Activate or not the disabling of all certificates verifications (debugging purpose only)
     */
    private boolean isDisableCertVerification = false;

    /**
     * The type of the StorageManager used to fetch/store/update datablocks
     * Via default the {@link StorageManagerFactory.StorageType#SHARED_PREFERENCES} Storage Manager is used
     */
    private StorageManagerFactory.StorageType storageType = StorageManagerFactory.StorageType.SHARED_PREFERENCES;

    /**
     * The MaaS v1 ontology operator identifier
     */
    private String operatorId = "1";

    /**
     * The MaaS v1 ontology network code identifier
     */
    private String networkCode = "1";

    /**
     * The application version
     */
    private String appVersion;

    /**
     * The logged in user identifier
     */
    private String customerId;

    /**
     * Optional language code used to customize the MaaS ontology text depending
     * on the device language (ie fr, en...)
     *
     * Via default the code is set to "en" (for English language).
     */
    private String language = "en";

    /**
     * The card mediaId identifier
     */
    private String mediaId;

    /**
     * Whether Maas services are activated
     */
    private boolean isMaasActive = false;

    /**
     * Get the API server host request address
     *
     * @return the API host server address to attach to the API uri endpoints
     */
    public String getApi() {

        final StringBuilder sb = new StringBuilder(scheme).append("://").append(host);
        // A null or empty port leaves the ":port" part out, so the scheme's default port applies.
        if (port != null && !port.isEmpty()) {
            sb.append(':').append(port);
        }

        // The trailing slash is always added, so endpoint paths are appended after it without a
        // leading slash.
        sb.append('/');
        return sb.toString();
    }

    /**
     * @return the new {@link Builder}
     */
    public Builder NewBuilder() {
        // The builder wraps this same instance, not a copy, so its setters change this
        // configuration directly.
        return new Builder(this);
    }

    /**
     * @return apiKey
     */
    @Nullable
    public String getApiKey() {
        // May be null; ApiKeyHeaders then adds no API key header.
        return apiKey;
    }

    /**
     * @return appVersion
     */
    public String getAppVersion() {
        return appVersion;
    }

    /**
     * @return customerId
     */
    public String getCustomerId() {
        return customerId;
    }

    /**
     * @return deltaTime
     */
    public int getDeltaTime() {
        // Defaults to 5 * 30 * 1000 = 150000. LordenoHostApduService passes it unchanged to
        // HceApi as the offset for valid data blocks.
        return deltaTime;
    }

    /**
     * @return host
     */
    public String getHost() {
        // Host name only; getApi adds the scheme, the optional port and the trailing slash around
        // it.
        return host;
    }

    /**
     * @return language
     */
    public String getLanguage() {
        return language;
    }

    /**
     * @return mediaId
     */
    public String getMediaId() {
        return mediaId;
    }

    /**
     * @return networkCode
     */
    public String getNetworkCode() {
        return networkCode;
    }

    /**
     * @return operatorId
     */
    public String getOperatorId() {
        return operatorId;
    }

    /**
     * @return port
     */
    public String getPort() {
        return port;
    }

    /**
     * @return scheme
     */
    public String getScheme() {
        return scheme;
    }

    /**
     * @return storageType
     */
    public StorageManagerFactory.StorageType getStorageType() {
        // Read on every command APDU in LordenoHostApduService to pick the storage manager, so
        // data stored under one type is not found under another.
        return storageType;
    }

    /**
     * @return isDisableCertVerification
     */
    public boolean isDisableCertVerification() {
        return isDisableCertVerification;
    }

    /**
     * @return isMaasActive
     */
    public boolean isMaasActive() {
        return isMaasActive;
    }

    /**
     * Set the new customerId
     *
     * @param customerId the new customer identifier
     */
    public void setCustomerId(String customerId) {
        // These setters stay usable after create, so these values can change while the
        // configuration is in use.
        this.customerId = customerId;
    }

    /**
     * Set the new language
     *
     * @param language the language code
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Set the new Maas service activation
     *
     * @param maasActive true if Maas services should be activate, false otherwise
     */
    public void setMaasActive(boolean maasActive) {
        isMaasActive = maasActive;
    }

    /**
     * Set the new media id
     *
     * @param mediaId the media id
     */
    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }


    /**
     * Set the new operator id
     *
     * @param operatorId the operator id
     */
    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }


    /**
     * Configuration builder description for {@link LordenoConfiguration}
     */
    public static class Builder {

        /**
         * Builder internal {@link LordenoConfiguration} data object
         */
        private LordenoConfiguration lordenoConfiguration;

        /**
         * constructor initialize internal {@link LordenoConfiguration}
         */
        public Builder() {
            // Starts from the field defaults: http, localhost, no port, SHARED_PREFERENCES,
            // language "en", operator and network code "1".
            this.lordenoConfiguration = new LordenoConfiguration();
        }

        /**
         * constructor initialize internal {@link LordenoConfiguration}
         */
        public Builder(LordenoConfiguration lordenoConfiguration) {
            // Keeps the given instance; every setter below writes straight into it.
            this.lordenoConfiguration = lordenoConfiguration;
        }

        /**
         * Set the new apiKey
         *
         * @param apiKey the apiKey
         *
         * @return this
         */
        public Builder apiKey(@Nullable String apiKey) {
            // Null is accepted and means no API key header is sent.
            lordenoConfiguration.apiKey = apiKey;
            return this;
        }

        /**
         * Set the appVersion
         *
         * @param appVersion the application version
         *
         * @return this
         */
        public Builder appVersion(String appVersion) {
            lordenoConfiguration.appVersion = appVersion;
            return this;
        }

        /**
         * Create the new {@link LordenoConfiguration}
         *
         * @return the new Lordeno readonly configuration
         */
        public LordenoConfiguration create() {
            // Returns the builder's own instance; further builder calls keep writing into it.
            return lordenoConfiguration;
        }

        /**
         * Set the new delta time
         * Used to consider a token valid and the associated data blocks as active
         *
         * @param deltaTime the delta time
         *
         * @return this
         */
        public Builder deltaTime(int deltaTime) {
            // Also used by HceApi when it picks the valid data blocks.
            lordenoConfiguration.deltaTime = deltaTime;
            return this;
        }

        /**
         * Set the Lordeno host address (without protocol and extra parts)
         *
         * @param host the Lordeno host address (without protocol and extra parts)
         *
         * @return this builder
         */
        public Builder host(String host) {
            // Must not include "://" or a port, since getApi adds both and they would otherwise
            // appear twice.
            lordenoConfiguration.host = host;
            return this;
        }

        /**
         * Activate or not Maas services
         *
         * In default mode Maas services are deactivated (false)
         *
         * @param maasActive true to allow Maas services and false to prevent those services
         *
         * @return this builder
         */
        public Builder isMaasActive(boolean maasActive) {
            lordenoConfiguration.isMaasActive = maasActive;
            return this;
        }

        /**
         * Set the new device language
         *
         * Via default the code is set to "en" (for English language).
         *
         * @param languageCode set the new local device language code
         *
         * @return this Builder
         */
        public Builder language(String languageCode) {
            lordenoConfiguration.language = languageCode;
            return this;
        }

        /**
         * Set the new operator identifier
         *
         * @param operatorId set the new operator identifier
         *
         * @return this Builder
         */
        public Builder operatorId(String operatorId) {
            lordenoConfiguration.operatorId = operatorId;
            return this;
        }

        /**
         * Set the Lordeno host port
         *
         * @param port the Lordeno port
         *
         * @return this builder
         */
        public Builder port(String port) {
            // Kept as text; null or empty leaves the port out of getApi.
            lordenoConfiguration.port = port;
            return this;
        }

        /**
         * Set the Lordeno scheme (http, https)
         *
         * @param schemeValue the Lordeno scheme
         *
         * @return this builder
         */
        public Builder scheme(String schemeValue) {
            // Give the bare scheme; getApi appends "://" itself.
            lordenoConfiguration.scheme = schemeValue;
            return this;
        }

        /**
         * Set the new user customerId
         *
         * @param customerId the user customer identifier
         *
         * @return this Builder
         */
        public Builder setCustomerId(String customerId) {
            lordenoConfiguration.customerId = customerId;
            return this;
        }

        /**
         * Set HTTP client SSL certificates verification to activate or disabled. (warning : use this method only for debugging)
         *
         * @param disableCertsVerification true, unsecure, for debugging purpose only
         *
         * @return this Builder object
         */
        public Builder setDisableCertVerification(boolean disableCertsVerification) {
            lordenoConfiguration.isDisableCertVerification = disableCertsVerification;
            return this;
        }

        /**
         * Set the device mediaId
         *
         * @param mediaId the mediaId identifier
         *
         * @return this Builder object
         */
        public Builder setMediaId(String mediaId) {
            lordenoConfiguration.mediaId = mediaId;
            return this;
        }

        /**
         * Set the device networkCode
         *
         * @param networkCode the Maas network code
         *
         * @return this Builder
         */
        public Builder setNetworkCode(String networkCode) {
            lordenoConfiguration.networkCode = networkCode;
            return this;
        }

        /**
         * Set new lordeno StorageManager type
         * The type used to determine the way lordeno stores its data
         *
         * @param storageManagerType the storage manager type to use
         *
         * @return this configuration Builder
         */
        public Builder storageType(StorageManagerFactory.StorageType storageManagerType) {
            lordenoConfiguration.storageType = storageManagerType;
            return this;
        }
    }
}
