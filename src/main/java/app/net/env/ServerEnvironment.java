package app.net.env;

/**
 * A server environment: a display name plus its root URL.
 */
public interface Environment2 {

    public String name();

    public String baseUrl();
    
    
}
