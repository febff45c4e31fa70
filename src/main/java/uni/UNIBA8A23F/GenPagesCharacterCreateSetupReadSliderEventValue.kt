/*
 * Holds a parseIntOr function and, for each slider change event and fallback number, forwards all
 * three to setupLambda60GenReadSliderEventValueFn.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.framework.UniSliderChangeEvent
import kotlin.reflect.KFunction

internal class GenPagesCharacterCreateSetupReadSliderEventValue(
  private val parseIntOr: KFunction<Number>
) : (UniSliderChangeEvent, Number) -> Number {
  override fun invoke(event: UniSliderChangeEvent, fallback: Number) =
    setupLambda60GenReadSliderEventValueFn(parseIntOr, event, fallback)
}
