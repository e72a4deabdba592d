package unnamed

import kotlin.PublishedApi
import kotlin.SinceKotlin

/**
 * Closes [closeable]; when [cause] is not null, an exception thrown while closing
 * is added to [cause] as suppressed.
 *
 * @param closeable Nullable AutoCloseable instance.
 * @param cause Nullable Throwable instance which may have been
 * thrown during body invocation.
 * @throws Throwable thrown during closing execution if `cause` is null.
 */
@PublishedApi
@SinceKotlin("1.2")
internal fun closeWithCause(closeable: (AutoCloseable)?, cause: Throwable?) = when {
    closeable == null -> {
    }
    cause == null -> closeable.close()
    else -> try {
        closeable.close()
    } catch (closeException: Throwable) {
        cause.addSuppressed(closeException)
    }
}
