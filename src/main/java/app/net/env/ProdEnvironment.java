/*
 * Fixed production server settings, exposed through the shared prod instance, with the name "PROD"
 * and a constant base URL.
 */
package app.net.env;

public final class ProdEnvironment implements ServerEnvironment {

    public static final ProdEnvironment prod = new ProdEnvironment();

    public ProdEnvironment() {}

    @Override
    public String name() { return "PROD"; }

    @Override
    public String baseUrl() {
        return "https://www.edu-platform.example"; //线上
    }
}
