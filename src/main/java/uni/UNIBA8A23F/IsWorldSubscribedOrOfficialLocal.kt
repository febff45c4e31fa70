/*
 * Function object that tests one item by passing it, with three captured function references, to
 * GenPagesCharacterCreate.genIsWorldSubscribedOrOfficialLocalFn and returning that Boolean.
 */
package uni.UNIBA8A23F

import kotlin.reflect.KFunction

open class IsWorldSubscribedOrOfficialLocal (private val worldId: KFunction<Number>, private val isOfficialWorld: KFunction<Boolean>, private val isSubscribedWorldId: KFunction<Boolean>): ((Any) -> Boolean) {
    override fun invoke(item: Any): Boolean {
        return GenPagesCharacterCreate.genIsWorldSubscribedOrOfficialLocalFn(this.worldId, this.isOfficialWorld, this.isSubscribedWorldId, item)
    }
}
