/*
 * Captures the reactive refs userRating, world and rateMsg, the computed ratingDisplay and three
 * function references. Each star value is passed along with them to a static
 * GenPagesWorkshopDetail handler, and that handler's UTSPromise is returned.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import kotlin.Unit
import kotlin.reflect.KFunction

class OnRateFn(private val userRating: Ref<Number>, private val worldId: KFunction<Number>, private val world: Ref<Any>, private val ratingDisplay: ComputedRef<String>, private val rateMsg: Ref<String>, private val lt: KFunction<String>, private val refreshWorldRating: KFunction<UTSPromise<Unit>>): (Number) -> UTSPromise<Unit> {
    override fun invoke(star: Number): UTSPromise<Unit> {
      // Arguments follow constructor order with star last. The refs are passed by reference, so
      // the handler works on live reactive state.
      return GenPagesWorkshopDetail.setupLambda19GenOnRateFn(userRating, worldId, world, ratingDisplay, rateMsg, lt, refreshWorldRating, star)
    }
}
