package unnamed;

import java.util.HashMap;

/**
 * What a {@link com.obraren.tool.network.core.RequestHandler} sends: address, method (1 GET, 2 POST, 3 PUT, 4 DELETE),
 * body parameters and extra headers.
 */
public interface NetworkRequest {

    String getUrl();

    HashMap<String, Object> getParams();

    int getMethod();

    HashMap<String, String> getHeaders();
}
