/*
 * Captures fourteen collaborators, both reactive refs and function references, and hands them to
 * gen_handleAiResult_fn together with the two call arguments. It returns that function's promise.
 * Because the same Ref holders are passed on every call, any writes the callee makes to options,
 * chat history, log popup state, game state, memory or panel data go into the objects this
 * instance was built with. Build one instance with the screen's state, then call it once per
 * result.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

open class HandleAiResultFunction: (Any, Any) -> UTSPromise<Unit> {
    private var normalizeGameStateAliases: KFunction<UTSJSONObject>
    private var parseOptions: KFunction<UTSArray<String>>
    private var optionsRef: Ref<UTSArray<String>>
    private var chatHistoryRef: Ref<UTSArray<Any>>
    private var logPopupManualOpened: Ref<Boolean>
    /**
     * This is nullable, and the Ref holder is passed on as is, so a null index reaches the callee
     * unchanged.
     */
    private var logPopupIndex: Ref<Number?>
    private var gameStateRef: Ref<Any>
    private var memoryRef: Ref<Any>
    private var saveToLocal: KFunction<Unit>
    private var clearPendingRestore: KFunction<Unit>
    private var setRequestKind: KFunction<Unit>
    private var updateMemoryAfterDialogue: KFunction<UTSPromise<Unit>>
    private var buildCommandLog: KFunction<String>
    private var panelRef: Ref<PanelData>
    /**
     * Every KFunction parameter is typed only by its return type. Swapping saveToLocal,
     * clearPendingRestore and setRequestKind, which all return Unit, would still compile, so keep
     * the argument order exactly as assigned below.
     */
    constructor(normalizeGameStateAliases: KFunction<UTSJSONObject>, parseOptions: KFunction<UTSArray<String>>, optionsRef: Ref<UTSArray<String>>, chatHistoryRef: Ref<UTSArray<Any>>, logPopupManualOpened: Ref<Boolean>, logPopupIndex: Ref<Number?>, gameStateRef: Ref<Any>, memoryRef: Ref<Any>, saveToLocal: KFunction<Unit>, clearPendingRestore: KFunction<Unit>, setRequestKind: KFunction<Unit>, updateMemoryAfterDialogue: KFunction<UTSPromise<Unit>>, buildCommandLog: KFunction<String>, panelRef: Ref<PanelData>) {
        this.normalizeGameStateAliases = normalizeGameStateAliases
        this.parseOptions = parseOptions
        this.optionsRef = optionsRef
        this.chatHistoryRef = chatHistoryRef
        this.logPopupManualOpened = logPopupManualOpened
        this.logPopupIndex = logPopupIndex
        this.gameStateRef = gameStateRef
        this.memoryRef = memoryRef
        this.saveToLocal = saveToLocal
        this.clearPendingRestore = clearPendingRestore
        this.setRequestKind = setRequestKind
        this.updateMemoryAfterDialogue = updateMemoryAfterDialogue
        this.buildCommandLog = buildCommandLog
        this.panelRef = panelRef
    }
    override fun invoke(content: Any, raw: Any): UTSPromise<Unit> {
        // The fourteen captured values go first, in constructor order, and the untyped content and
        // raw go last. The promise is returned without being awaited here.
        return gen_handleAiResult_fn(normalizeGameStateAliases, parseOptions, optionsRef, chatHistoryRef, logPopupManualOpened, logPopupIndex, gameStateRef, memoryRef, saveToLocal, clearPendingRestore, setRequestKind, updateMemoryAfterDialogue, buildCommandLog, panelRef, content, raw)
    }
}
