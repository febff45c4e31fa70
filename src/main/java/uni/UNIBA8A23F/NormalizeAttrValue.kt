/*
 * Forwards value and fallback, after the captured parseIntOr reference, to
 * GenPagesCharacterCreate.genNormalizeAttrValueFn and returns its Number.
 */
package uni.UNIBA8A23F

import kotlin.reflect.KFunction

open class NormalizeAttrValue (private val parseIntOr: KFunction<Number>): ((Any?, Number) -> Number) {
    override fun invoke(value: Any?, fallback: Number): Number {
        return GenPagesCharacterCreate.genNormalizeAttrValueFn(this.parseIntOr, value, fallback)
    }
}
