/*
 * Captures a world-id function reference, then hands each call's list, id and three rating numbers
 * to a static GenPagesWorkshopBrowse helper and returns that helper's Boolean.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray
import kotlin.reflect.KFunction

class ApplyRatedWorldToListFn(private val worldIdOf: KFunction<Number>): (UTSArray<Any>, Number, Number, Number, Number) -> Boolean {
    override fun invoke(list: UTSArray<Any>, id: Number, newRating: Number, newCount: Number, myRating: Number): Boolean {
      return GenPagesWorkshopBrowse.setupLambda96GenApplyRatedWorldToListFn(worldIdOf, list, id, newRating, newCount, myRating)
    }
}
