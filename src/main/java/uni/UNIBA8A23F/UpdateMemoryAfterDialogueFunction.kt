/*
 * Packages the shared memory ref, the shape, bounding, summary and NPC helpers, and three
 * default/maximum limit pairs into a three-argument function. When invoked, it forwards all of
 * them with the action, outcome and npcs arguments to GenPagesGamePlay's updateMemoryAfterDialogue
 * routine and returns that promise.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import kotlin.Unit
import kotlin.jvm.functions.Function3
import kotlin.reflect.KFunction

class UpdateMemoryAfterDialogueFunction: Function3<String, String, Any, UTSPromise<Unit>> {
    private val ensureMemoryShape: KFunction<UTSJSONObject>
    private val memoryRef: io.dcloud.uniapp.vue.Ref<Any?>
    private val toBoundInt: KFunction<Number>
    /**
     * The six limits are plain Numbers fixed at construction, not refs, so later changes to the
     * page's values do not reach an existing instance. They go out as default-then-maximum pairs
     * for short, mid and npc; swapping within a pair would still compile, since all are Number.
     */
    private val defaultShortLimit: Number
    private val maxShortLimit: Number
    private val defaultMidLimit: Number
    private val maxMidLimit: Number
    private val defaultNpcLimit: Number
    private val maxNpcLimit: Number
    private val buildShortSummaryForMemory: KFunction<String>
    private val summarizeBatch: KFunction<UTSPromise<String>>
    private val resolveNpcList: KFunction<UTSArray<Any?>>
    constructor(ensureMemoryShape: KFunction<UTSJSONObject>, memoryRef: io.dcloud.uniapp.vue.Ref<Any?>, toBoundInt: KFunction<Number>, defaultShortLimit: Number, maxShortLimit: Number, defaultMidLimit: Number, maxMidLimit: Number, defaultNpcLimit: Number, maxNpcLimit: Number, buildShortSummaryForMemory: KFunction<String>, summarizeBatch: KFunction<UTSPromise<String>>, resolveNpcList: KFunction<UTSArray<Any?>>) : super() {
        this.ensureMemoryShape = ensureMemoryShape
        this.memoryRef = memoryRef
        this.toBoundInt = toBoundInt
        this.defaultShortLimit = defaultShortLimit
        this.maxShortLimit = maxShortLimit
        this.defaultMidLimit = defaultMidLimit
        this.maxMidLimit = maxMidLimit
        this.defaultNpcLimit = defaultNpcLimit
        this.maxNpcLimit = maxNpcLimit
        this.buildShortSummaryForMemory = buildShortSummaryForMemory
        this.summarizeBatch = summarizeBatch
        this.resolveNpcList = resolveNpcList
    }
    /**
     * npcs is typed Any, so its shape is left to the target, which also receives resolveNpcList.
     * The update itself shows through the shared memoryRef, not through the Unit result.
     */
    override fun invoke(action: String, outcome: String, npcs: Any): UTSPromise<Unit> {
        return GenPagesGamePlay.`setup$lambda$101$gen_updateMemoryAfterDialogue_fn`(this.ensureMemoryShape, this.memoryRef, this.toBoundInt, this.defaultShortLimit, this.maxShortLimit, this.defaultMidLimit, this.maxMidLimit, this.defaultNpcLimit, this.maxNpcLimit, this.buildShortSummaryForMemory, this.summarizeBatch, this.resolveNpcList, action, outcome, npcs);
    }
}
