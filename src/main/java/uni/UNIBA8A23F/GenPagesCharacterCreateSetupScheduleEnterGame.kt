/*
 * Captures stopCreateStatus and, given a character id string, passes both to
 * setupLambda60GenScheduleEnterGameFn.
 */
package uni.UNIBA8A23F

import kotlin.reflect.KFunction

internal class GenPagesCharacterCreateSetupScheduleEnterGame(
  private val stopCreateStatus: KFunction<Unit>
) : (String) -> Unit {
  override fun invoke(characterId: String) =
    setupLambda60GenScheduleEnterGameFn(stopCreateStatus, characterId)
}
