package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.reflect.KFunction

/**
 * Forwards a single argument, the key of the retrieval store. No result value comes back, so any
 * change the call makes is visible only through that store and the shared Vue refs it holds:
 * ragInitializing, ragInitProgress and chatHistoryRef.
 */
class WarmUpRagFunction: Function1<String, UTSPromise<Unit>> {
    private val ragInitializing: io.dcloud.uniapp.vue.Ref<Boolean>
    private val chatHistoryRef: io.dcloud.uniapp.vue.Ref<UTSArray<Any?>>
    private val ragInitProgress: io.dcloud.uniapp.vue.Ref<String>
    private val lt: KFunction<String>
    constructor(ragInitializing: io.dcloud.uniapp.vue.Ref<Boolean>, chatHistoryRef: io.dcloud.uniapp.vue.Ref<UTSArray<Any?>>, ragInitProgress: io.dcloud.uniapp.vue.Ref<String>, lt: KFunction<String>) : super() {
        this.ragInitializing = ragInitializing
        this.chatHistoryRef = chatHistoryRef
        this.ragInitProgress = ragInitProgress
        this.lt = lt
    }
    override fun invoke(key: String): UTSPromise<Unit> {
        return GenPagesGamePlay.`setup$lambda$101$gen_warmUpRag_fn`(this.ragInitializing, this.chatHistoryRef, this.ragInitProgress, this.lt, key);
    }
}
