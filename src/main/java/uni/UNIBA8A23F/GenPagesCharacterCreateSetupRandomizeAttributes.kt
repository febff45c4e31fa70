/*
 * Binds the luck, charm, physique and intelligence refs into a zero-argument callable that hands
 * them, in that order, to setupLambda60GenRandomizeAttributesFn.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref

internal class GenPagesCharacterCreateSetupRandomizeAttributes(
  private val luckValue: Ref<Number>,
  private val charmValue: Ref<Number>,
  private val physiqueValue: Ref<Number>,
  private val intelligenceValue: Ref<Number>
) : () -> Unit {
  override fun invoke() =
    setupLambda60GenRandomizeAttributesFn(
      luckValue,
      charmValue,
      physiqueValue,
      intelligenceValue
    )
}
