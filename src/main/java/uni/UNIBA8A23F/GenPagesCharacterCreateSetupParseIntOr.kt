/*
 * Stateless singleton that exposes setupLambda60GenParseIntOrFn as a two-argument function value.
 */
package uni.UNIBA8A23F

internal object GenPagesCharacterCreateSetupParseIntOr : (Any?, Number) -> Number {
  override fun invoke(value: Any?, fallback: Number): Number =
    setupLambda60GenParseIntOrFn(value, fallback)
}
