/*
 * Contract for a server target: a display name and a base URL.
 */
package app.net.env;

public interface ServerEnvironment {

    public String name();

    public String baseUrl();
    
    
}
