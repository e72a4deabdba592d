/*
 * Supplies a new RandomImpl on each createRandom call; subclasses may override.
 */
package unnamed

import kotlin.random.Random

internal open class StandardRandomProvider : BaseRandom() {
    public override fun createRandom(): Random {
        return RandomImpl()
    }
}
