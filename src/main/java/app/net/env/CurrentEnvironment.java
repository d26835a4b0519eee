package app.net.env;

/**
 * 动态配置服务端环境
 */
public final class CurrentEnvironment implements Environment2 {

    public static final CurrentEnvironment instance = new CurrentEnvironment();

    public final Environment2 delegate;

    /**
     * Always delegates to production; both getters only forward to that instance.
     */
    public CurrentEnvironment() {
        this.delegate = ProdEnvironment.prod;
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
