/*
 * Wraps a helper on GenPagesGamePlay as a function object with no parameters, so the
 * rollback-on-failure step can be stored and called later with nothing to pass. The constructor
 * captures twenty values: kotlin Ref boxes for local variables that other closures can also write
 * (the snapshot stack, saved options, the pending restore values, the raw stream buffer and its
 * flag), reactive uni-app Refs for page state, and KFunction references to sibling helpers such as
 * restoreFromSnapshot and saveRollbackStack. The boxes and Refs are held by reference, so anything
 * the helper writes into them is seen by every other closure that shares the same objects.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref
import kotlin.reflect.KFunction

// Function reference to the rollbackOnFailure helper generated inside setup.
internal class GenPagesGamePlayCompanionSetup1RollbackOnFailure1(
    private val rollbackStack: Ref.ObjectRef<UTSArray<RollbackSnapshot>>,
    private val syncRollbackStackSize: KFunction<Unit>,
    private val saveRollbackStack: KFunction<Unit>,
    private val restoreFromSnapshot: KFunction<Unit>,
    private val chatHistoryRef: io.dcloud.uniapp.vue.Ref<UTSArray<Any>>,
    private val optionsRef: io.dcloud.uniapp.vue.Ref<UTSArray<String>>,
    private val savedOptions: Ref.ObjectRef<UTSArray<String>>,
    private val inputText: io.dcloud.uniapp.vue.Ref<String>,
    private val pendingInputRestore: Ref.ObjectRef<String>,
    private val itemHints: io.dcloud.uniapp.vue.Ref<UTSArray<ItemHint>>,
    private val cloneItemHints: KFunction<UTSArray<ItemHint>>,
    private val pendingItemHintsRestore: Ref.ObjectRef<UTSArray<ItemHint>>,
    private val thinkingText: io.dcloud.uniapp.vue.Ref<String>,
    private val pendingThinkingRestore: Ref.ObjectRef<String>,
    private val showThinking: io.dcloud.uniapp.vue.Ref<Boolean>,
    private val pendingShowThinkingRestore: Ref.BooleanRef,
    private val streamingContent: io.dcloud.uniapp.vue.Ref<String>,
    private val rawStreamBuffer: Ref.ObjectRef<String>,
    private val streamNarrativeStarted: Ref.BooleanRef,
    private val clearPendingRestore: KFunction<Unit>
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "gen_rollbackOnFailure_fn",
    "setup\$lambda\$101\$gen_rollbackOnFailure_fn(Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/jvm/internal/Ref\$ObjectRef;Lio/dcloud/uniapp/vue/Ref;Lkotlin/jvm/internal/Ref\$ObjectRef;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lkotlin/jvm/internal/Ref\$ObjectRef;Lio/dcloud/uniapp/vue/Ref;Lkotlin/jvm/internal/Ref\$ObjectRef;Lio/dcloud/uniapp/vue/Ref;Lkotlin/jvm/internal/Ref\$BooleanRef;Lio/dcloud/uniapp/vue/Ref;Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/jvm/internal/Ref\$BooleanRef;Lkotlin/reflect/KFunction;)V",
    0
), () -> Unit {

    // Arity 0 in the superclass call matches this invoke, which takes no parameters, so callers
    // treat the object as () -> Unit.
    override fun invoke() {
        // The arguments follow the order of the descriptor string above. The helper takes its
        // whole context as parameters, so dropping or swapping one would no longer match that
        // signature.
        GenPagesGamePlay.`setup$lambda$101$gen_rollbackOnFailure_fn`(rollbackStack, syncRollbackStackSize, saveRollbackStack, restoreFromSnapshot, chatHistoryRef, optionsRef, savedOptions, inputText, pendingInputRestore, itemHints, cloneItemHints, pendingItemHintsRestore, thinkingText, pendingThinkingRestore, showThinking, pendingShowThinkingRestore, streamingContent, rawStreamBuffer, streamNarrativeStarted, clearPendingRestore);
    }
}
