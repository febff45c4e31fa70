/*
 * Callable that maps a world value to a UTSArray of startup background options, which
 * GenPagesCharacterCreate computes using the held lt function.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray
import kotlin.reflect.KFunction

internal class GenPagesCharacterCreateCompanionSetup1ExtractStartupBackgroundOptions1 (private val lt:KFunction<String>): (Any) -> UTSArray<Any> {
    override fun invoke(world:Any):UTSArray<Any> = GenPagesCharacterCreate.`setup$lambda$60$gen_extractStartupBackgroundOptions_fn`(this.lt, world)
}
