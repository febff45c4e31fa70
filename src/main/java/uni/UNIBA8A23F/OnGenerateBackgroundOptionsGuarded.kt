/*
 * Parameterless handler forwarding loadingBackgroundOptions and onGenerateBackgroundOptions to
 * GenPagesCharacterCreate.genOnGenerateBackgroundOptionsGuardedFn; because invoke returns Unit,
 * callers get no promise to await.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

open class OnGenerateBackgroundOptionsGuarded (private val loadingBackgroundOptions: Ref<Boolean>, private val onGenerateBackgroundOptions: KFunction<UTSPromise<Unit>>): (() -> Unit) {
    override fun invoke() {
        return GenPagesCharacterCreate.genOnGenerateBackgroundOptionsGuardedFn(this.loadingBackgroundOptions, this.onGenerateBackgroundOptions)
    }
}
