/*
 * Captures thirteen pieces of chat-generation state and callbacks and forwards them all to
 * gen_requestStopGenerating_fn on a no-argument call. The state is a mix of reactive Refs, a
 * ComputedRef, and Kotlin BooleanRef and ObjectRef boxes, and the callbacks are KFunction
 * references.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.reflect.KFunction

/**
 * BooleanRef and ObjectRef are shared mutable boxes, so a write through any of these boxes is seen
 * by every other closure holding the same box, not by a copy.
 */
class RequestStopGenerating(private val isTyping: Ref<Boolean>, private val isSummaryRequestActive: ComputedRef<Boolean>, private val ltFn: KFunction<String>, private val stopRequested: BooleanRef, private val activeSendSeq: ObjectRef<Number>, private val closeChatSocketIfNeeded: KFunction<Unit>, private val streamingContent: Ref<String>, private val rawStreamBuffer: ObjectRef<String>, private val streamNarrativeStarted: BooleanRef, private val rollbackOnFailure: KFunction<Unit>, private val setRequestKind: KFunction<Unit>, private val userScrolled: BooleanRef, private val scrollToBottom: KFunction<Unit>) : Function0<Unit> {
    override fun invoke() {
        // Arguments follow the constructor order exactly, because the delegate takes them by
        // position.
        return gen_requestStopGenerating_fn(this.isTyping, this.isSummaryRequestActive, this.ltFn, this.stopRequested, this.activeSendSeq, this.closeChatSocketIfNeeded, this.streamingContent, this.rawStreamBuffer, this.streamNarrativeStarted, this.rollbackOnFailure, this.setRequestKind, this.userScrolled, this.scrollToBottom)
    }
}
