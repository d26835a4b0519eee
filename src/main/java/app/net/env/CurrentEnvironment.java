package app.net.env;

/**
 * 动态配置服务端环境
 */
public final class CurrentEnvironment implements ServerEnvironment {

    public static final CurrentEnvironment instance = new CurrentEnvironment();

    public final ServerEnvironment delegate;

    /**
     * Delegates to the server named by the system property "edu.api.baseUrl" when it is set, else
     * to production; both getters only forward to that instance.
     */
    public CurrentEnvironment() {
        String baseUrl = System.getProperty("edu.api.baseUrl");
        this.delegate = baseUrl != null ? new LocalEnvironment(baseUrl) : ProdEnvironment.prod;
    }

    @Override
    public String name() {
        return delegate.name();
    }

    @Override
    public String baseUrl() {
        return delegate.baseUrl();
    }
}
