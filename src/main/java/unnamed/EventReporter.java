/*
 * Contract for reporting named events with extra parameters, flags, counts or a uuid; DEFAULT_TAG
 * is a shared decoded constant.
 */
package unnamed;

public interface EventReporter {

    String DEFAULT_TAG = com.obraren.step_obraren.StringDecoder.decode("");

    void reportEvent(String event, String triggerSource, String uuid);

    int reportWithResult(String event, String param1, String param2, boolean isHit, boolean isSuccess);

    void reportWithCount(String event, String param1, String param2, int hitCount, String uuid);
}
