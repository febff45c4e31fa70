/*
 * Binds gen_loadRagState_fn to a key provider, a reactive enabled flag and a warm-up function that
 * returns a UTSPromise, giving a no-argument Unit callback.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

open class LoadRagStateFunction: () -> Unit {
    private var getRagStoreKey: KFunction<String>
    private var ragEnabled: Ref<Boolean>
    private var warmUpRag: KFunction<UTSPromise<Unit>>
    constructor(getRagStoreKey: KFunction<String>, ragEnabled: Ref<Boolean>, warmUpRag: KFunction<UTSPromise<Unit>>) {
        this.getRagStoreKey = getRagStoreKey
        this.ragEnabled = ragEnabled
        this.warmUpRag = warmUpRag
    }
    /**
     * invoke returns Unit, so no promise reaches the caller of this object even though warmUpRag
     * produces one.
     */
    override fun invoke() {
        return gen_loadRagState_fn(getRagStoreKey, ragEnabled, warmUpRag)
    }
}
