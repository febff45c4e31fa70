/*
 * Packages 27 captured values into one three-argument function object: shared mutable boxes, Vue
 * refs and helper function references. When invoked, it passes all of them, followed by the
 * caller's text, payload and sequence number, to GenPagesGamePlay's streamDispatch routine.
 * Because the boxes and refs are held, not copied, any value the routine writes into them is seen
 * by every other holder and by later dispatches.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import kotlin.Unit
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref
import kotlin.reflect.KFunction

/**
 * Implementing Function3 lets this object stand wherever a (String, Any, Number) ->
 * UTSPromise<Unit> is expected; it has no logic of its own beyond forwarding.
 */
class StreamDispatchFunction: Function3<String, Any, Number, UTSPromise<Unit>> {
    /**
     * This is a mutable box, not a plain Number, so a value stored into it anywhere is the one
     * read on the next call.
     */
    private val characterId: Ref.ObjectRef<Number>
    /**
     * A reactive Vue ref; writes through its value are observed by the page rather than returned
     * from invoke.
     */
    private val memoryRef: io.dcloud.uniapp.vue.Ref<Any?>
    private val chatHistoryRef: io.dcloud.uniapp.vue.Ref<UTSArray<Any?>>
    /**
     * This and the other KFunction fields are references to helpers the forwarded routine may
     * call; this class never invokes them itself.
     */
    private val getPreferredChatProviderId: KFunction<Number>
    private val pendingReplyVector: Ref.ObjectRef<UTSArray<Number>>
    private val pendingReplyHistIndex: Ref.ObjectRef<Number>
    private val ragEnabled: io.dcloud.uniapp.vue.Ref<Boolean>
    private val getRagStoreKey: KFunction<String>
    private val ragInitProgress: io.dcloud.uniapp.vue.Ref<String>
    private val lt: KFunction<String>
    /**
     * A shared box; a number stored here between calls is what the next dispatch reads, since only
     * the box is held.
     */
    private val activeSendSeq: Ref.ObjectRef<Number>
    /**
     * A BooleanRef shares one flag between every holder, so a value set elsewhere while a dispatch
     * runs is visible when the routine reads it.
     */
    private val stopRequested: Ref.BooleanRef
    private val buildRawTopRagScores: KFunction<UTSArray<RagSearchResult>>
    private val logRagSearchTrace: KFunction<Unit>
    private val closeChatSocketIfNeeded: KFunction<Unit>
    private val chatSocketOpened: Ref.BooleanRef
    private val appendThinking: KFunction<Unit>
    private val scrollToBottom: KFunction<Unit>
    /**
     * Strings are immutable, so growing this buffer means storing a new String in the box, which
     * all holders then see.
     */
    private val rawStreamBuffer: Ref.ObjectRef<String>
    private val streamNarrativeStarted: Ref.BooleanRef
    private val userScrolled: Ref.BooleanRef
    private val streamingContent: io.dcloud.uniapp.vue.Ref<String>
    private val extractPartialReply: KFunction<String>
    private val parseStreamDoneData: KFunction<Any>
    private val finalizeStreamResult: KFunction<UTSPromise<Unit>>
    private val rollbackOnFailure: KFunction<Unit>
    private val setRequestKind: KFunction<Unit>
    /**
     * Each argument is stored exactly as given, with no checks or copies. The caller must pass the
     * same box and ref instances the rest of the page uses, or changes made during a dispatch will
     * not reach it.
     */
    constructor(characterId: Ref.ObjectRef<Number>, memoryRef: io.dcloud.uniapp.vue.Ref<Any?>, chatHistoryRef: io.dcloud.uniapp.vue.Ref<UTSArray<Any?>>, getPreferredChatProviderId: KFunction<Number>, pendingReplyVector: Ref.ObjectRef<UTSArray<Number>>, pendingReplyHistIndex: Ref.ObjectRef<Number>, ragEnabled: io.dcloud.uniapp.vue.Ref<Boolean>, getRagStoreKey: KFunction<String>, ragInitProgress: io.dcloud.uniapp.vue.Ref<String>, lt: KFunction<String>, activeSendSeq: Ref.ObjectRef<Number>, stopRequested: Ref.BooleanRef, buildRawTopRagScores: KFunction<UTSArray<RagSearchResult>>, logRagSearchTrace: KFunction<Unit>, closeChatSocketIfNeeded: KFunction<Unit>, chatSocketOpened: Ref.BooleanRef, appendThinking: KFunction<Unit>, scrollToBottom: KFunction<Unit>, rawStreamBuffer: Ref.ObjectRef<String>, streamNarrativeStarted: Ref.BooleanRef, userScrolled: Ref.BooleanRef, streamingContent: io.dcloud.uniapp.vue.Ref<String>, extractPartialReply: KFunction<String>, parseStreamDoneData: KFunction<Any>, finalizeStreamResult: KFunction<UTSPromise<Unit>>, rollbackOnFailure: KFunction<Unit>, setRequestKind: KFunction<Unit>) : super() {
        this.characterId = characterId
        this.memoryRef = memoryRef
        this.chatHistoryRef = chatHistoryRef
        this.getPreferredChatProviderId = getPreferredChatProviderId
        this.pendingReplyVector = pendingReplyVector
        this.pendingReplyHistIndex = pendingReplyHistIndex
        this.ragEnabled = ragEnabled
        this.getRagStoreKey = getRagStoreKey
        this.ragInitProgress = ragInitProgress
        this.lt = lt
        this.activeSendSeq = activeSendSeq
        this.stopRequested = stopRequested
        this.buildRawTopRagScores = buildRawTopRagScores
        this.logRagSearchTrace = logRagSearchTrace
        this.closeChatSocketIfNeeded = closeChatSocketIfNeeded
        this.chatSocketOpened = chatSocketOpened
        this.appendThinking = appendThinking
        this.scrollToBottom = scrollToBottom
        this.rawStreamBuffer = rawStreamBuffer
        this.streamNarrativeStarted = streamNarrativeStarted
        this.userScrolled = userScrolled
        this.streamingContent = streamingContent
        this.extractPartialReply = extractPartialReply
        this.parseStreamDoneData = parseStreamDoneData
        this.finalizeStreamResult = finalizeStreamResult
        this.rollbackOnFailure = rollbackOnFailure
        this.setRequestKind = setRequestKind
    }
    /**
     * The three call arguments come last, after the captured values, in the order the target
     * declares. Several neighbours share a type, for example the BooleanRef fields stopRequested,
     * chatSocketOpened, streamNarrativeStarted and userScrolled, so swapping them would still
     * compile.
     */
    override fun invoke(text: String, payload: Any, sequence: Number): UTSPromise<Unit> {
        // The returned promise is passed through untouched, so its resolution and any rejection
        // come straight from the target.
        return GenPagesGamePlay.`setup$lambda$101$gen_streamDispatch_fn`(this.characterId, this.memoryRef, this.chatHistoryRef, this.getPreferredChatProviderId, this.pendingReplyVector, this.pendingReplyHistIndex, this.ragEnabled, this.getRagStoreKey, this.ragInitProgress, this.lt, this.activeSendSeq, this.stopRequested, this.buildRawTopRagScores, this.logRagSearchTrace, this.closeChatSocketIfNeeded, this.chatSocketOpened, this.appendThinking, this.scrollToBottom, this.rawStreamBuffer, this.streamNarrativeStarted, this.userScrolled, this.streamingContent, this.extractPartialReply, this.parseStreamDoneData, this.finalizeStreamResult, this.rollbackOnFailure, this.setRequestKind, text, payload, sequence);
    }
}
