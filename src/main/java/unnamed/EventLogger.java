/*
 * Contract for recording JSON events under a type string, with a separate call to flush them.
 */
package unnamed;

import org.json.JSONObject;

public interface EventLogger {
    void logEvent(String type, JSONObject json);

    void flush();
}
