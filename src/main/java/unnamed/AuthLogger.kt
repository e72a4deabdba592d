package unnamed

/**
 * Logger of the account-authorisation flow.
 */
object AuthLogger {

    fun get(): AuthLogger = this
}
