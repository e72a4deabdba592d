package unnamed

/**
 * A function of no argument (the shape of Kotlin's Function0): Java classes implement [invoke], Kotlin passes lambdas.
 */
fun interface ActionCallback<out R> {
    operator fun invoke(): R
}
