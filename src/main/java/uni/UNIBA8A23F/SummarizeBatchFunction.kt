/*
 * Wraps GenPagesGamePlay's summarizeBatch routine as a five-argument function, supplying the
 * captured characterId box and memoryRef before the caller's arguments.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import kotlin.jvm.functions.Function5
import kotlin.jvm.internal.Ref

class SummarizeBatchFunction: Function5<String, UTSArray<String>, String, Any, String, UTSPromise<String>> {
    private val characterId: Ref.ObjectRef<Number>
    private val memoryRef: io.dcloud.uniapp.vue.Ref<Any?>
    constructor(characterId: Ref.ObjectRef<Number>, memoryRef: io.dcloud.uniapp.vue.Ref<Any?>) : super() {
        this.characterId = characterId
        this.memoryRef = memoryRef
    }
    /**
     * The promised String comes directly from the target; this method only forwards the fallback
     * argument and adds no handling of its own.
     */
    override fun invoke(kind: String, items: UTSArray<String>, subject: String, context: Any, fallback: String): UTSPromise<String> {
        return GenPagesGamePlay.`setup$lambda$101$gen_summarizeBatch_fn`(this.characterId, this.memoryRef, kind, items, subject, context, fallback);
    }
}
