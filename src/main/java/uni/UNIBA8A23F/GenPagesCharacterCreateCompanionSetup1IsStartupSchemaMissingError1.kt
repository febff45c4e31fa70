/*
 * Callable that tells whether err is a startup-schema-missing error; GenPagesCharacterCreate makes
 * the decision and receives the held extractCreateErrorText function as a helper.
 */
package uni.UNIBA8A23F

import kotlin.reflect.KFunction

internal class GenPagesCharacterCreateCompanionSetup1IsStartupSchemaMissingError1 (private val extractCreateErrorText:KFunction<String>): (Any) -> Boolean {
    override fun invoke(err:Any):Boolean = GenPagesCharacterCreate.`setup$lambda$60$gen_isStartupSchemaMissingError_fn`(this.extractCreateErrorText, err)
}
