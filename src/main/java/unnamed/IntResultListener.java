/*
 * Callback that delivers one integer result code to its implementer.
 */
package unnamed;

interface IntResultListener {

    void onResultCode(int intResult);

}
