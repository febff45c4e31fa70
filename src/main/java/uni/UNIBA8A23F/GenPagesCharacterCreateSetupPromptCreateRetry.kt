/*
 * Holds lt and buildCreateFailureContent and, for each error, forwards all three to
 * setupLambda60GenPromptCreateRetryFn.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

internal class GenPagesCharacterCreateSetupPromptCreateRetry(
  private val lt: KFunction<String>,
  private val buildCreateFailureContent: KFunction<String>
) : (Any) -> UTSPromise<Boolean> {
  /**
   * The Boolean promise is returned as is, so callers must await it to learn the outcome.
   */
  override fun invoke(error: Any) =
    setupLambda60GenPromptCreateRetryFn(lt, buildCreateFailureContent, error)
}
