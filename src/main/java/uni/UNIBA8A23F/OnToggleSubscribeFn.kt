/*
 * Captures the world and isSubscribed refs plus three function references, and on each no-argument
 * call passes them to a static GenPagesWorkshopDetail handler without returning a value.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

class OnToggleSubscribeFn(private val worldIsOfficial: KFunction<Boolean>, private val lt: KFunction<String>, private val world: Ref<Any>, private val isSubscribed: Ref<Boolean>, private val worldId: KFunction<Number>): () -> Unit {
    override fun invoke() {
      GenPagesWorkshopDetail.setupLambda19GenOnToggleSubscribeFn(worldIsOfficial, lt, world, isSubscribed, worldId)
    }
}
