package unnamed

/**
 * A function of one argument (the shape of Kotlin's Function1): Java classes implement [invoke], Kotlin passes lambdas.
 */
fun interface ResultCallback<in P, out R> {
    operator fun invoke(p: P): R
}
