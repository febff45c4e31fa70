/*
 * Applies a RollbackSnapshot through gen_restoreFromSnapshot_fn. On each call it passes ten
 * captured values along with the snapshot: refs for game state, memory, chat history, options and
 * panel, boxes for the local and character ids, and the normalizing, shape-checking and saving
 * callbacks.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.reflect.KFunction

class RestoreFromSnapshot(private val gameStateRef: Ref<Any>, private val normalizeGameStateAliases: KFunction<UTSJSONObject>, private val memoryRef: Ref<Any>, private val ensureMemoryShape: KFunction<UTSJSONObject>, private val chatHistoryRef: Ref<UTSArray<Any>>, private val localId: ObjectRef<String>, private val characterId: ObjectRef<Number>, private val optionsRef: Ref<UTSArray<String>>, private val saveToLocal: KFunction<Unit>, private val panelRef: Ref<PanelData>) : Function1<RollbackSnapshot, Unit> {
    override fun invoke(snap: RollbackSnapshot) {
        // The snapshot goes last, after all ten captured fields, to match the delegate's
        // positional parameters.
        return gen_restoreFromSnapshot_fn(this.gameStateRef, this.normalizeGameStateAliases, this.memoryRef, this.ensureMemoryShape, this.chatHistoryRef, this.localId, this.characterId, this.optionsRef, this.saveToLocal, this.panelRef, snap)
    }
}
