/*
 * Wraps two function references as a one-argument function; each call forwards them plus the
 * argument to GenPagesGamePlay.
 */
package uni.UNIBA8A23F

import kotlin.reflect.KFunction

class AffinityColorAdapter(
    private val clampAffinity: KFunction<Number>,
    private val mixColor: KFunction<String>
) : (Any) -> String {
    override fun invoke(affinity: Any): String = GenPagesGamePlay.setupLambda101GenAffinityColorFn(this.clampAffinity, this.mixColor, affinity)
}
