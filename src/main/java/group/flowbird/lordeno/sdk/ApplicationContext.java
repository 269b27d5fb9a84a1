package group.flowbird.lordeno.sdk;

/**
 * The "context" member WebApi adds to request bodies: the application's version, its language and
 * whether MaaS is active. Gson writes the fields as they are and leaves null ones out.
 */
class ApplicationContext {

    private final String appVersion;
    private final String language;
    private final boolean isMaasActive;

    ApplicationContext(String appVersion, String language, boolean isMaasActive) {
        this.appVersion = appVersion;
        this.language = language;
        this.isMaasActive = isMaasActive;
    }
}
