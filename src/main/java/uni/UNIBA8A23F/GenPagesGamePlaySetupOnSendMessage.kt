/*
 * Gathers everything the send path touches into one () -> Unit. It holds the reactive inputText,
 * thinkingText, showThinking and itemHints refs, a pending-restore holder for each of them, and
 * the cloneItemHints, clearPendingRestore, lt and doSend references. Each call hands all twelve
 * values to GenPagesGamePlay's static gen_onSendMessage_fn, whose signature returns void even
 * though doSend yields a UTSPromise.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

// Bound reference to the local function gen_onSendMessage_fn declared in setup.
class GenPagesGamePlaySetupOnSendMessage(
    private val `inputText`: Ref<String>,
    private val `pendingInputRestore`: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    private val `pendingThinkingRestore`: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    private val `thinkingText`: Ref<String>,
    private val `pendingShowThinkingRestore`: kotlin.jvm.internal.Ref.BooleanRef,
    private val `showThinking`: Ref<Boolean>,
    private val `pendingItemHintsRestore`: kotlin.jvm.internal.Ref.ObjectRef<UTSArray<ItemHint>?>,
    private val `cloneItemHints`: KFunction<UTSArray<ItemHint>>,
    private val `itemHints`: Ref<UTSArray<ItemHint>>,
    private val `clearPendingRestore`: KFunction<Unit>,
    private val `lt`: KFunction<String>,
    private val `doSend`: KFunction<UTSPromise<Unit>>
) : FunctionReferenceImpl(
    0, Intrinsics.Kotlin::class.java, "gen_onSendMessage_fn",
    "setup\$lambda\$101\$gen_onSendMessage_fn(Lio/dcloud/uniapp/vue/Ref;Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/jvm/internal/Ref\$ObjectRef;Lio/dcloud/uniapp/vue/Ref;Lkotlin/jvm/internal/Ref\$BooleanRef;Lio/dcloud/uniapp/vue/Ref;Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;)V", 0
), (() -> Unit) {
    override fun invoke() {
            // The pending holders are ObjectRef and BooleanRef boxes rather than values, so
            // anything the target writes into them stays visible to every other closure sharing
            // the same box. The argument order must match the signature string exactly.
            return GenPagesGamePlay.`setup$lambda$101$gen_onSendMessage_fn`(`inputText`, `pendingInputRestore`, `pendingThinkingRestore`, `thinkingText`, `pendingShowThinkingRestore`, `showThinking`, `pendingItemHintsRestore`, `cloneItemHints`, `itemHints`, `clearPendingRestore`, `lt`, `doSend`)
            
            }
}
