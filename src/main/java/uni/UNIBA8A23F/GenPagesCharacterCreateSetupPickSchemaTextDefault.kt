/*
 * Keeps lt and passes it, with each raw value, to setupLambda60GenPickSchemaTextDefaultFn,
 * returning that string.
 */
package uni.UNIBA8A23F

import kotlin.reflect.KFunction

internal class GenPagesCharacterCreateSetupPickSchemaTextDefault(
  private val lt: KFunction<String>
) : (Any) -> String {
  override fun invoke(raw: Any) =
    setupLambda60GenPickSchemaTextDefaultFn(lt, raw)
}
