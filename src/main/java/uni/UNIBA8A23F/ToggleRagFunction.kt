/*
 * A zero-argument callback that passes getRagStoreKey, the ragEnabled Vue ref and warmUpRag to
 * GenPagesGamePlay's toggleRag routine; effects surface through ragEnabled and those functions.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.UTSPromise
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.reflect.KFunction

class ToggleRagFunction: Function0<Unit> {
    private val getRagStoreKey: KFunction<String>
    private val ragEnabled: io.dcloud.uniapp.vue.Ref<Boolean>
    private val warmUpRag: KFunction<UTSPromise<Unit>>
    constructor(getRagStoreKey: KFunction<String>, ragEnabled: io.dcloud.uniapp.vue.Ref<Boolean>, warmUpRag: KFunction<UTSPromise<Unit>>) : super() {
        this.getRagStoreKey = getRagStoreKey
        this.ragEnabled = ragEnabled
        this.warmUpRag = warmUpRag
    }
    /**
     * The target returns Unit, so any promise warmUpRag produces is not handed back to the caller
     * here.
     */
    override fun invoke() {
        GenPagesGamePlay.`setup$lambda$101$gen_toggleRag_fn`(this.getRagStoreKey, this.ragEnabled, this.warmUpRag);
    }
}
