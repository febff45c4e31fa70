/*
 * Binds four reactive refs into a function object that takes one world id and forwards the refs
 * plus that id to setupLambda60GenOnSelectWorldFn.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

internal class GenPagesCharacterCreateSetupOnSelectWorld(
  private val selectedWorldId: Ref<Number>,
  private val backgroundOptions: Ref<UTSArray<Any>>,
  private val selectedStartupIndex: Ref<Number>,
  private val backgroundGeneratedByAI: Ref<Boolean>
) : (Number) -> Unit {
  /**
   * The Ref objects themselves are passed, not their values, so the callee works on the live state
   * at call time.
   */
  override fun invoke(id: Number) = setupLambda60GenOnSelectWorldFn(
    selectedWorldId,
    backgroundOptions,
    selectedStartupIndex,
    backgroundGeneratedByAI,
    id
  )
}
