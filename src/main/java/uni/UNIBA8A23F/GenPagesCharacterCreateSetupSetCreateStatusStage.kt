/*
 * Holds the creationStage ref and forwards it, with each requested stage number, to
 * setupLambda60GenSetCreateStatusStageFn.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref

internal class GenPagesCharacterCreateSetupSetCreateStatusStage(
  private val creationStage: Ref<Number>
) : (Number) -> Unit {
  override fun invoke(stage: Number) =
    setupLambda60GenSetCreateStatusStageFn(creationStage, stage)
}
