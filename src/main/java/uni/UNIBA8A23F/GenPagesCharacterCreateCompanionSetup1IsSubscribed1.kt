/*
 * Callable that checks whether a world id is subscribed, passing the held findWorldById lookup,
 * the isWorldSubscribedOrOfficialLocal test and the id to GenPagesCharacterCreate.
 */
package uni.UNIBA8A23F

import kotlin.reflect.KFunction

internal class GenPagesCharacterCreateCompanionSetup1IsSubscribed1 (private val findWorldById:KFunction<Any>, private val isWorldSubscribedOrOfficialLocal:KFunction<Boolean>): (Number) -> Boolean {
    override fun invoke(id:Number):Boolean = GenPagesCharacterCreate.`setup$lambda$60$gen_isSubscribed_fn`(this.findWorldById, this.isWorldSubscribedOrOfficialLocal, id)
}
