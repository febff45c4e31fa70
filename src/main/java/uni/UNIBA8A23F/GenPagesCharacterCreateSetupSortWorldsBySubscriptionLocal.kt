/*
 * Pairs the worldId and isOfficialWorld helpers with an incoming world array and hands all three
 * to setupLambda60GenSortWorldsBySubscriptionLocalFn, returning the array it produces.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray
import kotlin.reflect.KFunction

internal class GenPagesCharacterCreateSetupSortWorldsBySubscriptionLocal(
  private val worldId: KFunction<Number>,
  private val isOfficialWorld: KFunction<Boolean>
) : (UTSArray<Any>) -> UTSArray<Any> {
  override fun invoke(worlds: UTSArray<Any>) =
    setupLambda60GenSortWorldsBySubscriptionLocalFn(
      worldId,
      isOfficialWorld,
      worlds
    )
}
