/*
 * Turns two captured function references into a no-argument Boolean check by passing them to a
 * static GenPagesWorkshopDetail helper.
 */
package uni.UNIBA8A23F

import kotlin.reflect.KFunction

class IsWorldSubscribedOrOfficialLocalFn(private val worldIsOfficial: KFunction<Boolean>, private val worldId: KFunction<Number>): () -> Boolean {
    override fun invoke(): Boolean {
      return GenPagesWorkshopDetail.setupLambda19GenIsWorldSubscribedOrOfficialLocalFn(worldIsOfficial, worldId)
    }
}
