/*
 * Stateless singleton exposing setupLambda60GenStartupBackgroundFn as a function from any value to
 * a string.
 */
package uni.UNIBA8A23F

internal object GenPagesCharacterCreateSetupStartupBackground : (Any) -> String {
  override fun invoke(value: Any): String =
    setupLambda60GenStartupBackgroundFn(value)
}
