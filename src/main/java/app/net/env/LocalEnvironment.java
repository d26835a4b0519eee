package app.net.env;

/**
 * A server given by the system property "edu.api.baseUrl" (a local or test server).
 */
public final class LocalEnvironment implements ServerEnvironment {

    public final String baseUrl;

    public LocalEnvironment(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public String name() { return "LOCAL"; }

    @Override
    public String baseUrl() {
        return baseUrl;
    }
}
