/*
 * Callable that produces the step label strings, which GenPagesCharacterCreate builds from the
 * held lt function on each call.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray
import kotlin.reflect.KFunction

internal class GenPagesCharacterCreateCompanionSetup1GetStepLabels1 (private val lt:KFunction<String>): () -> UTSArray<String> {
    override fun invoke():UTSArray<String> = GenPagesCharacterCreate.`setup$lambda$60$gen_getStepLabels_fn`(this.lt)
}
