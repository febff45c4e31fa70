/*
 * Binds gen_loadSave_fn to nine collaborators and gives a no-argument Unit callback. These are two
 * ObjectRef boxes for the id values, four reactive Refs for game state, memory, chat history,
 * options and panel data, and two shaping functions that return UTSJSONObject. Because the Ref and
 * ObjectRef holders themselves are passed, whatever the callee assigns into them is seen by every
 * other holder of the same objects.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.reflect.KFunction

open class LoadSaveFunction: () -> Unit {
    /**
     * This is a boxed String read through the box at call time, so a later reassignment of localId
     * before invoke is respected.
     */
    private var localId: ObjectRef<String>
    private var gameStateRef: Ref<Any>
    private var normalizeGameStateAliases: KFunction<UTSJSONObject>
    private var memoryRef: Ref<Any>
    private var ensureMemoryShape: KFunction<UTSJSONObject>
    private var chatHistoryRef: Ref<UTSArray<Any>>
    /**
     * This box is shared by reference in the same way as localId and may be reassigned by its
     * owner between calls.
     */
    private var characterId: ObjectRef<Number>
    private var optionsRef: Ref<UTSArray<String>>
    private var panelRef: Ref<PanelData>
    /**
     * gameStateRef and memoryRef are typed Any, so the compiler cannot catch a swap between them.
     * Keep the order matched to the call below.
     */
    constructor(localId: ObjectRef<String>, gameStateRef: Ref<Any>, normalizeGameStateAliases: KFunction<UTSJSONObject>, memoryRef: Ref<Any>, ensureMemoryShape: KFunction<UTSJSONObject>, chatHistoryRef: Ref<UTSArray<Any>>, characterId: ObjectRef<Number>, optionsRef: Ref<UTSArray<String>>, panelRef: Ref<PanelData>) {
        this.localId = localId
        this.gameStateRef = gameStateRef
        this.normalizeGameStateAliases = normalizeGameStateAliases
        this.memoryRef = memoryRef
        this.ensureMemoryShape = ensureMemoryShape
        this.chatHistoryRef = chatHistoryRef
        this.characterId = characterId
        this.optionsRef = optionsRef
        this.panelRef = panelRef
    }
    override fun invoke() {
        // The arguments follow the constructor order exactly. The two shaping functions sit right
        // after the refs they sit beside in the list.
        return gen_loadSave_fn(localId, gameStateRef, normalizeGameStateAliases, memoryRef, ensureMemoryShape, chatHistoryRef, characterId, optionsRef, panelRef)
    }
}
