package wendu.dsbridge;

/**
 * Stand-in for DSBridge's CompletionHandler (DSBridge is not served by any registry): how a bridge method hands its
 * answer back to the page. It is not generic here, as the project's Java and Kotlin callers use it without a type
 * argument.
 */
public interface CompletionHandler {

    /** Hands the final answer to the page. */
    void complete(Object retValue);

    /** Ends the call with no answer. */
    void complete();

    /** Hands an intermediate answer to the page; the call stays open. */
    void setProgressData(Object value);
}
