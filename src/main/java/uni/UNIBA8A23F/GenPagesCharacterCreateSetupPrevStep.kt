/*
 * Captures the isCreatingStartup and currentStep refs and forwards both to
 * setupLambda60GenPrevStepFn on every zero-argument call.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref

internal class GenPagesCharacterCreateSetupPrevStep(
  private val isCreatingStartup: Ref<Boolean>,
  private val currentStep: Ref<Number>
) : () -> Unit {
  override fun invoke() = setupLambda60GenPrevStepFn(isCreatingStartup, currentStep)
}
