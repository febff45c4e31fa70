/*
 * No-argument function that forwards two stored function references to GenPagesGamePlay on each
 * call.
 */
package uni.UNIBA8A23F

import kotlin.reflect.KFunction

class ClearRagAdapter(
    private val getRagStoreKey: KFunction<String>,
    private val lt: KFunction<String>
) : () -> Unit {
    override fun invoke() = GenPagesGamePlay.setupLambda101GenClearRagFn(this.getRagStoreKey, this.lt)
}
