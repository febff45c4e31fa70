/*
 * Callable that passes err, with the held lt function, to GenPagesCharacterCreate and returns the
 * String it produces.
 */
package uni.UNIBA8A23F

import kotlin.reflect.KFunction

internal class GenPagesCharacterCreateCompanionSetup1ExtractCreateErrorText1 (private val lt:KFunction<String>): (Any) -> String {
    override fun invoke(err:Any):String = GenPagesCharacterCreate.`setup$lambda$60$gen_extractCreateErrorText_fn`(this.lt, err)
}
