/*
 * Runs the game page of a text adventure. The player's action goes onto the story and to the
 * backend, and the answer is applied to a saved game state. setup builds every piece of page
 * state, wires the handlers over it, and returns a render function for the story, options, input
 * bar, two drawers and popups. A send takes this path: onSendMessage, then doSend (a snapshot onto
 * the rollback stack), then streamDispatch (optional retrieval, then a plain request or a socket
 * stream), then finalizeStreamResult and handleAiResult. handleAiResult applies the commands,
 * appends the reply, saves, and updates memory. The top-level functions normalize state names,
 * build the state panel, apply commands, and keep the retrieval store.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.runtime.UniScrollEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uniapp.extapi.connectSocket as uni_connectSocket
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.getWindowInfo as uni_getWindowInfo
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.reflect.KFunction
import uts.sdk.modules.DCloudUniPrompt.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniWebsocket.CloseSocketOptions
import uts.sdk.modules.DCloudUniWebsocket.ConnectSocketOptions
import uts.sdk.modules.DCloudUniWebsocket.SendSocketMessageOptions
import uts.sdk.modules.DCloudUniWebsocket.SocketTask

// ==================== Types ====================

open class StoryEntry(var role: String, var paragraphs: UTSArray<String>, var logs: UTSArray<LogDisplayItem>, var meta: String) : UTSObject()
/**
 * tone is "up", "down" or "" as chosen by the log-line parser, and is added as a class of the
 * rendered line.
 */
open class LogDisplayItem(var tag: String, var text: String, var tone: String) : UTSObject()
/**
 * count is 1 when the bag entry is a bare string or has no count of its own.
 */
open class InventoryItem(var name: String, var count: Number, var desc: String) : UTSObject()
/**
 * affinity is already clamped to -100..100 when the panel is built.
 */
open class NpcItem(var name: String, var affinity: Number, var relation: String, var desc: String) : UTSObject()
/**
 * name keeps hints unique per item; text is what goes into the sent action.
 */
open class ItemHint(var name: String, var text: String) : UTSObject()
/**
 * max is the record's own max, or ATTR_MAX when the talent is a plain value.
 */
open class AttrItem(var name: String, var value: Number, var max: Number) : UTSObject()
/**
 * Also used for the core-info rows; value is always text, "current/max" when the state held a
 * record.
 */
open class WorldAttrItem(var name: String, var value: String) : UTSObject()
open class CurrencyItem(var name: String, var amount: Number) : UTSObject()
/**
 * x and y are the save's raw coordinates; the render points rescale them.
 */
open class MapPointItem(var name: String, var x: Number, var y: Number, var desc: String) : UTSObject()
/**
 * left and top are percentages within the bounding box of all points; current marks the point
 * named like the current location.
 */
open class MapRenderPoint(var name: String, var left: String, var top: String, var current: Boolean) : UTSObject()
/**
 * x and y are 0 when no coordinate could be found.
 */
open class MapCurrentPoint(var name: String, var x: Number, var y: Number) : UTSObject()
/**
 * duration and desc are "" when the state gives none.
 */
open class EffectItem(var name: String, var desc: String, var duration: String) : UTSObject()

/**
 * The game page: the story so far, the options, the input, a left drawer of game pages and a
 * right drawer with the state panel. Opened as pages/game/play?character_id=N&local_id=ID.
 */
open class GenPagesGamePlay : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    /**
     * Everything the page does lives here. A value declared in the companion, such as
     * chatSocketTask, is therefore shared by every instance of the page.
     */
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE", "UNCHECKED_CAST")
        var setup: (__props: GenPagesGamePlay) -> Any? = fun(__props): Any? {
            val lt = ::gen_lt_fn
            val ltView = genPagesGamePlayCompanionSetup1Lt1()
            // Set from the page query in onLoad. While it is empty, saving the game and the
            // rollback stack does nothing.
            val localId = ObjectRef<String>()
            localId.element = ""
            // 0 until onLoad; loadSave takes it from the save when the query gave none.
            val characterId = ObjectRef<Number>()
            characterId.element = 0
            // Holds a normalized game state from loadSave on; typed Any because snapshots and
            // saves hand it around untyped.
            val gameStateRef = ref<Any>(UTSJSONObject())
            // Always passed through ensureMemoryShape before use, so its three parts exist.
            val memoryRef = ref<Any>(UTSJSONObject())
            // Every change assigns a new array (concat, filter, copy), so the computed story
            // entries see each change through the ref.
            val chatHistoryRef = ref<UTSArray<Any>>(_uA())
            val optionsRef = ref<UTSArray<String>>(_uA())
            val panelRef = ref<PanelData>(gen_buildPanelData_fn(UTSJSONObject()))
            val inputText = ref("")
            val itemHints = ref<UTSArray<ItemHint>>(_uA())
            // Mirrors activeRequestKind: true whenever a kind is set.
            val isTyping = ref(false)
            // "" when idle, "chat" while a reply is generated, "summary" while memory is being
            // updated after it.
            val activeRequestKind = ref("")
            val isChatRequestActive = computed(fun(): Boolean {
                return activeRequestKind.value == "chat"
            })
            val showLeftDrawer = ref(false)
            val showRightDrawer = ref(false)
            // Shared by both drawers, so a tap on one drawer's button and then the other's within
            // 300 ms toggles only the first.
            val lastDrawerToggleAt = ObjectRef<Number>()
            lastDrawerToggleAt.element = 0
            // Placeholder records until a tap selects a real item or NPC.
            val selectedItem = ref(InventoryItem("", 0, ""))
            val selectedItemOpen = ref(false)
            val selectedNpc = ref(NpcItem("", 0, "", ""))
            val selectedNpcOpen = ref(false)
            val logPopupManualOpened = ref(false)
            // Index into storyEntries of the entry whose logs are shown; -1 when closed.
            val logPopupIndex = ref<Number>(-1)
            // These three scroll metrics decide whether the log popup shows its "more below" hint.
            val logScrollTopPx = ref<Number>(0)
            val logScrollHeightPx = ref<Number>(0)
            val logViewportHeightPx = ref<Number>(0)
            // Bound to the narrative's scroll-view; writing a new value scrolls it.
            val scrollTop = ref<Number>(0)
            // The last seen scroll offset, so a scroll event can tell up from down.
            val lastScrollTop = ObjectRef<Number>()
            lastScrollTop.element = 0
            // Starts false, so the story follows new text until the player scrolls up.
            val userScrolled = BooleanRef()
            val storyFontSize = ref<Number>(DEFAULT_STORY_FONT_SIZE)
            val storyFontFamily = ref("")
            // The helpers below are created once per page, each with the refs or functions it
            // reads bound in, so the handlers can pass them on as plain values.
            val isWhitespaceChar = IsWhitespaceCharFunction()
            val isLifespanName = IsLifespanNameFunction()
            val collapseWhitespace = CollapseWhitespaceAdapter
            val formatEntryMeta = FormatEntryMetaFunction()
            val mixChannel = genPagesGamePlayCompanionSetup1MixChannel1()
            val mixColor = genPagesGamePlayCompanionSetup1MixColor1(mixChannel::invoke)
            // Built from the affinity clamp and the colour mixer, so any raw affinity maps to a
            // colour.
            val affinityColor = AffinityColorAdapter(ClampAffinityAdapter::invoke, mixColor::invoke)
            val clampPercent = ClampPercentAdapter
            val barPercent = BarPercentAdapter
            val normalizeGameStateAliases = genPagesGamePlayCompanionSetup1NormalizeGameStateAliases1()::invoke
            val splitPathTokens = GenPagesGamePlayCompanionSetup1SplitPathTokens1 as KFunction<UTSArray<String>>
            val displayPathToken = ::gen_displayPathToken
            val localizePathForDisplay = LocalizePathForDisplayFunction(splitPathTokens, displayPathToken)
            val localizeActionTextForDisplay = LocalizeActionTextForDisplayFunction(ReplaceAllText::invoke)
            // Splits text into lines and then chunks long lines, so the story shows paragraphs of
            // a readable size.
            val splitParagraphs = GenPagesGamePlayCompanionSetup1SplitParagraphs1(AutoChunkParagraphAdapter::invoke)
            val parseLogDisplayItem = GenPagesGamePlaySetupParseLogDisplayItem(lt)
            // When raw is already an object it is filled in and returned as the same object, so
            // the memory held by memoryRef gains any missing parts in place. Anything else gives a
            // new memory; null gives {short_term: [], mid_term: [], npc_memory: {}}.
            fun gen_ensureMemoryShape_fn(raw: Any?): UTSJSONObject {
                val mem = if (raw is UTSJSONObject) raw else UTSJSONObject()
                if (!UTSArray.isArray(mem["short_term"])) {
                    mem["short_term"] = _uA<Any>()
                }
                if (!UTSArray.isArray(mem["mid_term"])) {
                    mem["mid_term"] = _uA<Any>()
                }
                if (mem["npc_memory"] !is UTSJSONObject) {
                    mem["npc_memory"] = UTSJSONObject()
                }
                return mem
            }
            val ensureMemoryShape = ::gen_ensureMemoryShape_fn
            // Each history item ({role, content, logs, seconds}) becomes an entry of paragraphs;
            // the player's own actions are shown with the game's words in the current language.
            val storyEntries = computed(fun(): UTSArray<StoryEntry> {
                // Rebuilt whenever the history array is replaced. The entries follow history
                // order, so an entry's index is its history index.
                return chatHistoryRef.value.map(fun(item: Any): StoryEntry {
                    val role = toText(readField(item, "role"))
                    var text = toText(pickField(item, "content", "text"))
                    if (role == "user") {
                        text = localizeActionTextForDisplay(text)
                    }
                    val rawLogs = readField(item, "logs")
                    // Logs that are not a list give no log lines, and then no meta line either.
                    val logs = if (UTSArray.isArray(rawLogs)) (rawLogs as UTSArray<Any>).map(fun(l: Any): LogDisplayItem {
                        return parseLogDisplayItem(toText(l))
                    }) else _uA<LogDisplayItem>()
                    // The meta line (time taken and log count) appears only when the entry has
                    // logs; tapping it opens the log popup for that index.
                    return StoryEntry(role, splitParagraphs(text), logs, if (logs.length > 0) formatEntryMeta(toInt(readField(item, "seconds"), 0), logs.length) else "")
                })
            })
            // True only when every character of the input is whitespace and no item hint waits. "
            // " with one hint gives false, and an empty input with no hints gives true.
            val inputBlank = computed(fun(): Boolean {
                val text = inputText.value
                var i = 0
                while (i < text.length) {
                    if (!isWhitespaceChar(text.substring(i, i + 1))) {
                        return false
                    }
                    i++
                }
                return itemHints.value.length == 0
            })
            // Shown after the NPC entry's label in the left drawer.
            val npcCount = computed(fun(): Number {
                return ResolveNpcList(readField(gameStateRef.value, "NPC")).length
            })
            // An empty family or "default" leaves fontFamily out, so the stylesheet's font
            // applies.
            val storyTextStyle = computed(fun(): Map<String, Any> {
                val style = _uM<String, Any>("fontSize" to (storyFontSize.value.toString(10) + "px"))
                if (storyFontFamily.value != "" && storyFontFamily.value != "default") {
                    style["fontFamily"] = storyFontFamily.value
                }
                return style
            })
            // The one setter the handlers use for the request kind, so isTyping follows it.
            val setRequestKind = GenPagesGamePlayCompanionSetup1SetRequestKind1(activeRequestKind, isTyping) as KFunction<Unit>
            // Does nothing while userScrolled is set, so a player reading back is not pulled down.
            val scrollToBottom = GenPagesGamePlayCompanionSetup1ScrollToBottom1(userScrolled, scrollTop)
            val onNarrativeScroll = genPagesGamePlayCompanionSetup1OnNarrativeScroll1(lastScrollTop, isChatRequestActive, userScrolled)
            val restoreScrollPosition = RestoreScrollPosition(scrollTop, lastScrollTop)
            val refreshStoryTextPrefs = RefreshStoryTextPrefs(storyFontSize, ReadStoryFontSize(STORY_FONT_SIZE_KEY)::invoke, storyFontFamily, ReadStoryFontFamily(STORY_FONT_FAMILY_KEY)::invoke)
            val loadSave = LoadSaveFunction(localId, gameStateRef, normalizeGameStateAliases, memoryRef, ensureMemoryShape, chatHistoryRef, characterId, optionsRef, panelRef)
            // The drawer handlers call this first and do nothing when it refuses.
            val canToggleDrawer = CanToggleDrawerAdapter(lastDrawerToggleAt)::invoke
            val onToggleLeftDrawer = GenPagesGamePlaySetupOnToggleLeftDrawer(canToggleDrawer, showRightDrawer, showLeftDrawer)
            val onToggleRightDrawer = GenPagesGamePlaySetupOnToggleRightDrawer(canToggleDrawer, showLeftDrawer, showRightDrawer)
            // Gives the trimmed save id; the retrieval page is not opened without one.
            val resolveActiveLocalId = ResolveActiveLocalId(localId)::invoke
            // Each entry is [Chinese label, English label, tap handler]. The render adds the NPC
            // count to the entry at index 5, so that entry must stay sixth.
            val drawerEntries = _uA<Any>(
                _uA("历史记录", "History", genPagesGamePlayCompanionSetup1OnOpenHistory1(showLeftDrawer, localId)),
                _uA("背包", "Inventory", genPagesGamePlayCompanionSetup1OnOpenInventory1(showLeftDrawer, localId)),
                _uA("地图", "Map", genPagesGamePlayCompanionSetup1OnOpenMap1(showLeftDrawer, localId)),
                _uA("记忆", "Memory", genPagesGamePlayCompanionSetup1OnOpenMemory1(showLeftDrawer, localId)),
                _uA("模型配置", "Model", genPagesGamePlayCompanionSetup1OnOpenModelConfig1(showLeftDrawer)),
                _uA("人物", "NPCs", GenPagesGamePlaySetupOnOpenNpcList(showLeftDrawer, localId)),
                _uA("检索记忆", "Retrieval", GenPagesGamePlaySetupOnOpenRagPanel(showLeftDrawer, resolveActiveLocalId, lt)),
                _uA("存档", "Saves", GenPagesGamePlaySetupOnOpenSaveList(showLeftDrawer, characterId)),
                _uA("设置", "Settings", GenPagesGamePlaySetupOnOpenSettings(showLeftDrawer))
            )
            val onItemTap = genPagesGamePlayCompanionSetup1OnItemTap1(selectedItem, selectedItemOpen)
            val onNpcTap = genPagesGamePlayCompanionSetup1OnNpcTap1(selectedNpc, selectedNpcOpen)
            val onInventoryUseItem = genPagesGamePlayCompanionSetup1OnInventoryUseItem1(itemHints)
            val openLogPopup = GenPagesGamePlaySetupOpenLogPopup(storyEntries, isTyping, logPopupManualOpened, logPopupIndex)
            val closeLogPopup = CloseLogPopupAdapter(logPopupManualOpened, logPopupIndex)
            val onLogPopupScroll = genPagesGamePlayCompanionSetup1OnLogPopupScroll1(logScrollTopPx, logScrollHeightPx, logViewportHeightPx)
            val goBack = GoBackFunction(isTyping, lt, setRequestKind)
            val ragEnabled = ref(false)
            val ragInitializing = ref(false)
            val ragInitProgress = ref("")
            val toBoundInt = ToBoundIntFunction.INSTANCE::invoke
            val summarizeBatch = SummarizeBatchFunction(characterId, memoryRef as Any as Ref<Any?>)::invoke
            // The six numbers fill the limits in parameter order: short memory 8 by default and 30
            // at most, mid memory 10 and 40, NPC memory 6 and 20.
            val updateMemoryAfterDialogue = UpdateMemoryAfterDialogueFunction(ensureMemoryShape, memoryRef as Any as Ref<Any?>, toBoundInt, 8, 30, 10, 40, 6, 20, BuildShortSummaryForMemoryAdapter::invoke, summarizeBatch, ResolveNpcList::invoke as KFunction<UTSArray<Any?>>)::invoke
            val getRagStoreKey = GetRagStoreKeyFunction(localId, characterId)::invoke
            // Embeds the finished turns that are not yet stored; ragInitializing keeps two runs
            // from overlapping.
            val warmUpRag = WarmUpRagFunction(ragInitializing, chatHistoryRef as Any as Ref<UTSArray<Any?>>, ragInitProgress, lt)::invoke
            val loadRagState = LoadRagStateFunction(getRagStoreKey, ragEnabled, warmUpRag)
            val toggleRag = ToggleRagFunction(getRagStoreKey, ragEnabled, warmUpRag)
            val clearRag = ClearRagAdapter(getRagStoreKey, lt)
            val buildRawTopRagScores = BuildRawTopRagScoresAdapter::invoke
            val logRagSearchTrace = genPagesGamePlayCompanionSetup1LogRagSearchTrace1(BuildRagSectionPreviewAdapter::invoke)::invoke
            // The render casts the memory's parts to lists and maps, which ensureMemoryShape makes
            // safe whatever the save held.
            val memoryView = computed(fun(): UTSJSONObject {
                return ensureMemoryShape(memoryRef.value)
            })
            // Filled piece by piece from the stream's "thinking" messages and cleared when a send
            // starts.
            val thinkingText = ref("")
            val showThinking = ref(true)
            // The reply's narrative as parsed so far from the stream, shown under the story while
            // isTyping.
            val streamingContent = ref("")
            // All "delta" text of the current stream joined; it is partial JSON until the stream
            // is done.
            val rawStreamBuffer = ObjectRef<String>()
            rawStreamBuffer.element = ""
            val streamNarrativeStarted = BooleanRef()
            // Set by a stop request; together with activeSendSeq, it makes the running dispatch
            // ignore further messages.
            val stopRequested = BooleanRef()
            // Raised by every send, by a stop and on unload. A dispatch whose own sequence number
            // no longer matches drops whatever still arrives.
            val activeSendSeq = ObjectRef<Number>()
            activeSendSeq.element = 0
            val chatSocketOpened = BooleanRef()
            // What a failed or stopped send puts back: the input, the thinking text, its toggle
            // and the item hints, all saved by onSendMessage just before it clears them.
            val pendingInputRestore = ObjectRef<String?>()
            pendingInputRestore.element = ""
            val pendingThinkingRestore = ObjectRef<String?>()
            pendingThinkingRestore.element = ""
            val pendingShowThinkingRestore = BooleanRef()
            val pendingItemHintsRestore = ObjectRef<UTSArray<ItemHint>?>()
            pendingItemHintsRestore.element = _uA()
            // The options shown before the send, which doSend clears; a failure restores them.
            val savedOptions = ObjectRef<UTSArray<String>>()
            savedOptions.element = _uA()
            // Snapshots of the state before each turn, newest last, at most MAX_ROLLBACK_STEPS,
            // and stored under a key made from the save id.
            val rollbackStack = ObjectRef<UTSArray<RollbackSnapshot>>()
            rollbackStack.element = _uA()
            // A reactive copy of the stack's length for the top bar, since the stack itself sits
            // in a plain holder and its changes redraw nothing.
            val rollbackStackSize = ref<Number>(0)
            // The action's embedding and the history index its reply will take; both are set only
            // when retrieval ran for this send, and the index is -1 otherwise.
            val pendingReplyVector = ObjectRef<UTSArray<Number>>()
            pendingReplyVector.element = _uA()
            val pendingReplyHistIndex = ObjectRef<Number>()
            pendingReplyHistIndex.element = -1
            val isSummaryRequestActive = computed(fun(): Boolean {
                return activeRequestKind.value == "summary"
            })
            val parsePartialJsonString = GenPagesGamePlaySetupParsePartialJsonString(IsHexCharFunction()::invoke)
            fun gen_extractPartialReply_fn(body: String): String {
                // The index just past the opening quote of the reply value. While no "reply" key
                // has arrived yet, nothing shows: for {"thinking":… the result is "".
                val m = Regex("\"reply\"\\s*:\\s*\"").find(body) ?: return ""
                // For a body of {"reply":"The door cre the result is "The door cre".
                return parsePartialJsonString(body, m.range.last + 1)
            }
            val extractPartialReply = ::gen_extractPartialReply_fn
            val cloneItemHints = CloneItemHintsAdapter::invoke
            val clearPendingRestore = ClearPendingRestoreAdapter(pendingInputRestore as Any as ObjectRef<String>, pendingThinkingRestore as Any as ObjectRef<String>, pendingShowThinkingRestore, pendingItemHintsRestore as Any as ObjectRef<UTSArray<ItemHint>>)::invoke
            // Rollback stacks are stored per save, under "game_rollback_" followed by the save id.
            val rollbackStackKey = GenPagesGamePlayCompanionSetup1RollbackStackKey1("game_rollback_", localId) as KFunction<String>
            val syncRollbackStackSize = SyncRollbackStackSizeFunction(rollbackStackSize, rollbackStack)::invoke
            val saveRollbackStackFn = GenPagesGamePlayCompanionSetup1SaveRollbackStack1(localId, rollbackStackKey, rollbackStack)
            val saveRollbackStack = saveRollbackStackFn as KFunction<Unit>
            val loadRollbackStack = LoadRollbackStackFunction(rollbackStack, syncRollbackStackSize, localId, rollbackStackKey)
            val saveToLocal = GenPagesGamePlayCompanionSetup1SaveToLocal1(gameStateRef, optionsRef, localId, memoryRef, chatHistoryRef, normalizeGameStateAliases) as KFunction<Unit>
            // Restores state, memory, history and options from a snapshot, saves, and drops the
            // retrieval items of turns that are undone.
            val restoreFromSnapshot = RestoreFromSnapshot(gameStateRef, normalizeGameStateAliases, memoryRef, ensureMemoryShape, chatHistoryRef, localId, characterId, optionsRef, saveToLocal, panelRef)::invoke
            val setTyping = GenPagesGamePlayCompanionSetup1SetTyping1(setRequestKind, activeRequestKind, isTyping)
            // Pops the snapshot taken for the failed turn and restores it, along with everything
            // the player had in the input.
            val rollbackOnFailure = GenPagesGamePlayCompanionSetup1RollbackOnFailure1(rollbackStack, syncRollbackStackSize, saveRollbackStack, restoreFromSnapshot, chatHistoryRef, optionsRef, savedOptions, inputText, pendingInputRestore as Any as ObjectRef<String>, itemHints, cloneItemHints, pendingItemHintsRestore as Any as ObjectRef<UTSArray<ItemHint>>, thinkingText, pendingThinkingRestore as Any as ObjectRef<String>, showThinking, pendingShowThinkingRestore, streamingContent, rawStreamBuffer, streamNarrativeStarted, clearPendingRestore) as KFunction<Unit>
            val closeChatSocketIfNeeded = CloseChatSocketIfNeededAdapter(chatSocketOpened)::invoke
            // Applies a finished answer. The command log builder turns each applied command into
            // one story log line.
            val handleAiResult = HandleAiResultFunction(normalizeGameStateAliases, GenPagesGamePlaySetupParseOptions as KFunction<UTSArray<String>>, optionsRef, chatHistoryRef, logPopupManualOpened, logPopupIndex as Any as Ref<Number?>, gameStateRef, memoryRef, saveToLocal, clearPendingRestore, setRequestKind, updateMemoryAfterDialogue, BuildCommandLogAdapter(splitPathTokens, displayPathToken, lt)::invoke, panelRef)
            // With retrieval on, the finished turn goes into the store under its action's vector.
            fun gen_finalizeStreamResult_fn(data: Any, raw: Any): UTSPromise<Unit> {
                // Cleared first, so the streamed text is not shown under the story while the same
                // reply is being added as an entry.
                streamingContent.value = ""
                // The index is the history length right after the action was added. With 4 earlier
                // entries, the action sits at 4 and the index is 5, the reply's index once
                // handleAiResult appends it.
                val index = pendingReplyHistIndex.element
                if (index >= 0 && pendingReplyVector.element.length > 0) {
                    val key = getRagStoreKey()
                    // The stored text is the action (entry index - 1) plus the reply, the same
                    // shape warmUpRag gives, and the id lets a rollback drop it.
                    val store = readRagStore(key)
                    (store["items"] as UTSArray<Any>).push(_uO("id" to index, "text" to toText(readField(chatHistoryRef.value[index - 1], "content")) + "\n" + toText(readField(data, "reply")), "vector" to pendingReplyVector.element))
                    uni_setStorageSync(key, store)
                }
                // The memory update and the save happen inside it, so the returned promise settles
                // only after them.
                return handleAiResult(data, raw)
            }
            val streamDispatch = StreamDispatchFunction(characterId, memoryRef as Any as Ref<Any?>, chatHistoryRef as Any as Ref<UTSArray<Any?>>, GetPreferredChatProviderIdFunction()::invoke, pendingReplyVector, pendingReplyHistIndex, ragEnabled, getRagStoreKey, ragInitProgress, lt, activeSendSeq, stopRequested, buildRawTopRagScores, logRagSearchTrace, closeChatSocketIfNeeded, chatSocketOpened, AppendThinkingAdapter(thinkingText)::invoke, scrollToBottom as KFunction<Unit>, rawStreamBuffer, streamNarrativeStarted, userScrolled, streamingContent, extractPartialReply, ParseStreamDoneData(extractPartialReply)::invoke, ::gen_finalizeStreamResult_fn, rollbackOnFailure, setRequestKind)
            val readStreamingEnabled = ReadStreamingEnabled(STREAMING_KEY)
            // One turn: the state before it goes on the rollback stack, the action into the story,
            // then the answer streams in (or, with streaming off, comes whole).
            fun gen_doSend_fn(text: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // State and memory are deep-copied because later code changes them in place;
                    // updateMemoryAfterDialogue edits the NPC memory of the object memoryRef
                    // holds. Without the copy, a rollback would keep the undone turn's memory.
                    rollbackStack.element.push(RollbackSnapshot(deepCopy(gameStateRef.value), deepCopy(memoryRef.value), UTSArray(chatHistoryRef.value), UTSArray(optionsRef.value)))
                    // Keeps only the newest MAX_ROLLBACK_STEPS snapshots. With 11 on the stack,
                    // slice(1) keeps the last 10.
                    rollbackStack.element = rollbackStack.element.slice(Math.max(0, rollbackStack.element.length - MAX_ROLLBACK_STEPS))
                    // Stored before the request starts, so the snapshot survives the page closing
                    // mid-reply.
                    saveRollbackStackFn()
                    syncRollbackStackSize()
                    savedOptions.element = optionsRef.value
                    // at is the send time that handleAiResult uses to work out the seconds the
                    // reply took.
                    chatHistoryRef.value = chatHistoryRef.value.concat(_uA(_uO("role" to "user", "content" to text, "at" to Date.now())))
                    optionsRef.value = _uA()
                    // Both flags are reset for the new turn: the earlier stop no longer applies,
                    // and the view follows the new text.
                    stopRequested.element = false
                    userScrolled.element = false
                    setTyping(true)
                    scrollToBottom()
                    // This send's sequence number; every message of its dispatch is checked
                    // against the current value.
                    activeSendSeq.element = activeSendSeq.element + 1
                    val seq = activeSendSeq.element
                    // history is the last ten entries before the new action, which goes separately
                    // as action. With 15 entries, slice(-11, -1) gives indices 4 to 13.
                    val payload = _uO("action" to text, "game_state" to gameStateRef.value, "history" to chatHistoryRef.value.slice(-11, -1), "narrative_person" to readNarrativePerson(NARRATIVE_PERSON_KEY), "stream" to readStreamingEnabled())
                    await(streamDispatch(text, payload, seq))
                })
            }
            val onSendMessage = GenPagesGamePlaySetupOnSendMessage(inputText, pendingInputRestore, pendingThinkingRestore, thinkingText, pendingShowThinkingRestore, showThinking, pendingItemHintsRestore, cloneItemHints, itemHints, clearPendingRestore, lt, ::gen_doSend_fn)
            val requestStopGenerating = RequestStopGenerating(isTyping, isSummaryRequestActive, lt, stopRequested, activeSendSeq, closeChatSocketIfNeeded, streamingContent, rawStreamBuffer, streamNarrativeStarted, rollbackOnFailure, setRequestKind, userScrolled, scrollToBottom as KFunction<Unit>)::invoke
            val onSendButtonTap = GenPagesGamePlaySetupOnSendButtonTap(isTyping, requestStopGenerating, onSendMessage as KFunction<Unit>)
            val onSelectOption = GenPagesGamePlaySetupOnSelectOption(inputText)
            val onRollback = GenPagesGamePlaySetupOnRollback(isTyping, lt, rollbackStack, syncRollbackStackSize, saveRollbackStack, restoreFromSnapshot)
            // Leaving while a reply comes in drops it.
            onUnload(fun() {
                // Raising the sequence makes the running dispatch drop later messages and skip its
                // failure handling after the page is gone.
                activeSendSeq.element = activeSendSeq.element + 1
                closeChatSocketIfNeeded()
            })
            onLoad(fun(options: OnLoadOptions) {
                // The save id from the query, trimmed; everything that saves or loads keys on it.
                localId.element = toText(options["local_id"]).trim()
                characterId.element = toInt(options["character_id"], 0)
                // loadSave runs before loadRagState because it may set characterId, and the
                // retrieval store's key depends on it.
                loadSave()
                loadRollbackStack()
                loadRagState()
                refreshStoryTextPrefs()
                // Scrolls to the latest turn once the history is in place.
                scrollToBottom()
                // The latest turn is where the reader is when the game opens; onShow keeps it.
                lastScrollTop.element = scrollTop.value
            })
            // Back from another page (such as the settings page), the story text settings, the
            // panel's language and the narrative's scroll position apply again.
            onShow(fun() {
                // The font preferences, the panel (whose text depends on the language) and the
                // scroll offset may all have changed on another page, so they are read again.
                refreshStoryTextPrefs()
                panelRef.value = gen_buildPanelData_fn(gameStateRef.value as UTSJSONObject)
                restoreScrollPosition()
            })
            // Runs on every redraw and reads the refs, so any change to them redraws the page.
            return fun(): Any? {
                val panel = panelRef.value
                // The popup shows only for an index still inside the story; after a rollback
                // shortens the history, an old index gives no popup.
                val logEntry = if (logPopupManualOpened.value && logPopupIndex.value >= 0 && logPopupIndex.value < storyEntries.value.length) storyEntries.value[logPopupIndex.value] else null
                return _cE("view", _uM("class" to _nC(_uA("page game-play-page", _uM("dark" to isDarkTheme())))), _uA(
                    _cE("view", _uM("class" to "top-bar"), _uA(
                        _cE("text", _uM("class" to "back-btn", "onClick" to goBack), "‹"),
                        _cE("text", _uM("class" to "menu-btn", "onClick" to onToggleLeftDrawer), ltView("菜单", "Menu")),
                        _cE("text", _uM("class" to "top-title"), _tD(panel.gameTimeText + " · " + localizePathForDisplay(panel.locationText))),
                        _cE("text", _uM("class" to "rollback-btn", "onClick" to onRollback), _tD(ltView("回退", "Undo") + " " + rollbackStackSize.value.toString(10))),
                        _cE("text", _uM("class" to "panel-btn", "onClick" to onToggleRightDrawer), ltView("状态", "Status"))
                    )),
                    _cE("scroll-view", _uM("class" to "narrative", "scroll-y" to "true", "scroll-top" to scrollTop.value, "onScroll" to onNarrativeScroll), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(storyEntries.value, fun(entry, index, _, _): Any {
                            // Each entry gets its role ("user" or "assistant") as a class, so
                            // actions and replies can be styled apart.
                            return _cE("view", _uM("class" to _nC(_uA("story-entry", entry.role)), "key" to index), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(entry.paragraphs, fun(para, _, _, _): Any {
                                    return _cE("text", _uM("class" to "story-para", "style" to _nS(storyTextStyle.value)), _tD(para))
                                })),
                                if (entry.meta != "") _cE("text", _uM("class" to "entry-meta", "onClick" to fun() {
                                    openLogPopup(index)
                                }), _tD(entry.meta)) else _cC("v-if", true)
                            ))
                        })),
                        if (isTyping.value) _cE("view", _uM("class" to "pending-entry"), _uA(
                            _cE("text", _uM("class" to "thinking-toggle", "onClick" to fun() {
                                // The label toggles whether the thinking text is shown; the text
                                // keeps arriving either way.
                                showThinking.value = !showThinking.value
                            }), if (isSummaryRequestActive.value) ltView("整理记忆中…", "Saving memory…") else ltView("思考中…", "Thinking…")),
                            if (showThinking.value && thinkingText.value != "") _cE("text", _uM("class" to "thinking-text"), _tD(thinkingText.value)) else _cC("v-if", true),
                            _cE(Fragment, null, RenderHelpers.renderList(splitParagraphs(streamingContent.value), fun(para, _, _, _): Any {
                                return _cE("text", _uM("class" to "streaming-text", "style" to _nS(storyTextStyle.value)), _tD(para))
                            }))
                        )) else _cC("v-if", true)
                    )),
                    _cE("view", _uM("class" to "options"), RenderHelpers.renderList(optionsRef.value, fun(option, index, _, _): Any {
                        return _cE("text", _uM("class" to "option-item", "key" to index, "onClick" to fun() {
                            // Choosing an option only fills the input; the player still sends it.
                            onSelectOption(option)
                        }), _tD(collapseWhitespace(option)))
                    })),
                    _cE("view", _uM("class" to "input-bar"), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(itemHints.value, fun(hint, _, _, _): Any {
                            return _cE("text", _uM("class" to "hint-chip"), _tD(hint.text))
                        })),
                        _cE("input", _uM("class" to "input-box", "modelValue" to inputText.value, "placeholder" to ltView("你要做什么？", "What do you do?"), "onInput" to fun(e: UniInputEvent) {
                            // inputText is written on every keystroke, so inputBlank and the send
                            // button follow the typing.
                            inputText.value = e.detail.value
                        })),
                        _cE("text", _uM("class" to _nC(_uA("send-btn", _uM("disabled" to (inputBlank.value && !isTyping.value)))), "onClick" to onSendButtonTap), if (isTyping.value) ltView("停止", "Stop") else ltView("发送", "Send"))
                    )),
                    if (showLeftDrawer.value) _cE("view", _uM("class" to "drawer-left"), RenderHelpers.renderList(drawerEntries, fun(entry, index, _, _): Any {
                        val pair = entry as UTSArray<Any>
                        // The label takes the Chinese or English text of the pair, and the sixth
                        // entry (the NPCs) adds the count of NPCs in the state.
                        val label = ltView(pair[0] as String, pair[1] as String) + (if (index == 5) " (" + npcCount.value.toString(10) + ")" else "")
                        return _cE("text", _uM("class" to "drawer-item", "key" to index, "onClick" to pair[2]), label)
                    })) else _cC("v-if", true),
                    if (showRightDrawer.value) _cE("scroll-view", _uM("class" to "drawer-right", "scroll-y" to "true"), _uA(
                        _cE("text", _uM("class" to "panel-time"), _tD(panel.gameTimeText)),
                        _cE("text", _uM("class" to "panel-location"), _tD(localizePathForDisplay(panel.locationText) + " " + panel.locationCoordinate)),
                        _cE(Fragment, null, RenderHelpers.renderList(panel.coreInfoList, fun(item, _, _, _): Any {
                            // Lifespan rows get their own class, so they stand out in the core
                            // info.
                            return _cE("text", _uM("class" to _nC(_uA("core-item", _uM("lifespan" to isLifespanName(item.name))))), _tD(item.name + ": " + item.value))
                        })),
                        _cE(Fragment, null, RenderHelpers.renderList(panel.baseAttributeList, fun(attr, _, _, _): Any {
                            // The bar's width is the same percentage as the text. Value 45 of max
                            // 60 gives "75%".
                            val percent = barPercent(attr.value, attr.max)
                            return _cE("view", _uM("class" to "attr-row"), _uA(
                                _cE("text", _uM("class" to "attr-name"), _tD(attr.name + " " + attr.value.toString(10) + " (" + percent + ")")),
                                _cE("view", _uM("class" to "attr-bar", "style" to _nS(_uM("width" to percent))))
                            ))
                        })),
                        _cE(Fragment, null, RenderHelpers.renderList(panel.worldAttributeList, fun(item, _, _, _): Any {
                            return _cE("text", _uM("class" to "world-attr"), _tD(item.name + ": " + item.value))
                        })),
                        _cE(Fragment, null, RenderHelpers.renderList(panel.currencyList, fun(item, _, _, _): Any {
                            return _cE("text", _uM("class" to "currency-item"), _tD(item.name + " " + item.amount.toString(10)))
                        })),
                        _cE(Fragment, null, RenderHelpers.renderList(panel.itemList, fun(item, _, _, _): Any {
                            return _cE("text", _uM("class" to "item-row", "onClick" to fun() {
                                onItemTap(item)
                            }), _tD(item.name + " ×" + item.count.toString(10)))
                        })),
                        _cE("view", _uM("class" to "map-box"), RenderHelpers.renderList(panel.mapRenderPoints, fun(point, _, _, _): Any {
                            return _cE("text", _uM("class" to _nC(_uA("map-point", _uM("current" to point.current))), "style" to _nS(_uM("left" to point.left, "top" to point.top))), _tD(point.name))
                        })),
                        _cE(Fragment, null, RenderHelpers.renderList(panel.npcList, fun(npc, _, _, _): Any {
                            // Width maps affinity -100..100 onto 0..100%: -100 gives 0%, 0 gives
                            // 50%, 60 gives 80%.
                            return _cE("text", _uM("class" to "npc-row", "style" to _nS(_uM("color" to affinityColor(npc.affinity), "width" to clampPercent((npc.affinity + 100) / 2))), "onClick" to fun() {
                                onNpcTap(npc)
                            }), _tD(npc.name + " " + ltView("好感", "Affinity") + " " + npc.affinity.toString(10)))
                        })),
                        _cE(Fragment, null, RenderHelpers.renderList(panel.statusEffectList, fun(effect, _, _, _): Any {
                            return _cE("text", _uM("class" to "effect-item"), _tD(effect.name + (if (effect.duration != "") " (" + effect.duration + ")" else "") + " " + effect.desc))
                        })),
                        _cE("text", _uM("class" to "memory-short"), _tD(ltView("短期记忆 ", "Short memory ") + (memoryView.value["short_term"] as UTSArray<Any>).length.toString(10) + "/" + toBoundInt(memoryView.value["short_limit"] ?: 8, 2, 30, 8).toString(10))),
                        _cE(Fragment, null, RenderHelpers.renderList(memoryView.value["mid_term"] as UTSArray<Any>, fun(line, _, _, _): Any {
                            return _cE("text", _uM("class" to "memory-mid"), _tD(line))
                        })),
                        _cE(Fragment, null, RenderHelpers.renderList(UTSArray((memoryView.value["npc_memory"] as UTSJSONObject).keys()), fun(name, _, _, _): Any {
                            // Each NPC with memory lines shows its name and how many lines it has.
                            return _cE("text", _uM("class" to "memory-npc"), _tD(name + ": " + ((memoryView.value["npc_memory"] as UTSJSONObject)[name] as UTSArray<Any>).length.toString(10)))
                        })),
                        _cE("text", _uM("class" to "rag-toggle", "onClick" to toggleRag), _tD(ltView("检索记忆：", "Retrieval: ") + (if (ragEnabled.value) ltView("开", "on") else ltView("关", "off")))),
                        _cE("text", _uM("class" to "rag-progress"), _tD(ragInitProgress.value)),
                        _cE("text", _uM("class" to "rag-clear", "onClick" to fun() {
                            clearRag()
                            ragInitProgress.value = ""
                        }), ltView("清除检索记忆", "Clear retrieval memory"))
                    )) else _cC("v-if", true),
                    if (selectedItemOpen.value) _cE("view", _uM("class" to "item-detail"), _uA(
                        _cE("text", _uM("class" to "detail-title"), _tD(selectedItem.value.name + " ×" + selectedItem.value.count.toString(10))),
                        _cE("text", _uM("class" to "detail-desc"), _tD(selectedItem.value.desc)),
                        _cE("text", _uM("class" to "use-btn", "onClick" to fun() {
                            // The item becomes a hint for the next action and the detail closes.
                            onInventoryUseItem(selectedItem.value)
                            selectedItemOpen.value = false
                        }), ltView("使用", "Use")),
                        _cE("text", _uM("class" to "detail-close", "onClick" to fun() {
                            selectedItemOpen.value = false
                        }), ltView("关闭", "Close"))
                    )) else _cC("v-if", true),
                    if (selectedNpcOpen.value) _cE("view", _uM("class" to "npc-detail"), _uA(
                        _cE("text", _uM("class" to "detail-title", "style" to _nS(_uM("color" to affinityColor(selectedNpc.value.affinity)))), _tD(selectedNpc.value.name + " · " + selectedNpc.value.relation)),
                        _cE("text", _uM("class" to "detail-desc"), _tD(selectedNpc.value.desc)),
                        _cE("text", _uM("class" to "detail-close", "onClick" to fun() {
                            selectedNpcOpen.value = false
                        }), ltView("关闭", "Close"))
                    )) else _cC("v-if", true),
                    if (logEntry != null) _cE("view", _uM("class" to "log-popup"), _uA(
                        _cE("scroll-view", _uM("class" to "log-scroll", "scroll-y" to "true", "onScroll" to onLogPopupScroll), RenderHelpers.renderList(logEntry.logs, fun(log, _, _, _): Any {
                            return _cE("text", _uM("class" to _nC(_uA("log-line", log.tone))), _tD("[" + log.tag + "] " + log.text))
                        })),
                        if (logScrollTopPx.value + logViewportHeightPx.value < logScrollHeightPx.value) _cE("text", _uM("class" to "log-more"), ltView("下方还有更多", "More below")) else _cC("v-if", true),
                        _cE("text", _uM("class" to "log-close", "onClick" to closeLogPopup), ltView("关闭", "Close"))
                    )) else _cC("v-if", true)
                ))
            }
        }
        fun `setup$lambda$101$gen_lt_fn`(zh: String, en: String): String {
            return gen_lt_fn(zh, en)
        }
        // Affinity runs from -100 to 100; anything else is clamped, and what is not a number is 0.
        fun setupLambda101GenClampAffinityFn(value: Any): Number {
            // -130.4 gives -100 and 42.6 gives 43.
            return Math.round(Math.max(-100, Math.min(100, toNumber(value))))
        }
        fun setupLambda101GenClampPercentFn(value: Any): String {
            // 130 gives "100%", 12.4 gives "12%" and -5 gives "0%".
            return Math.round(Math.max(0, Math.min(100, toNumber(value)))).toString(10) + "%"
        }
        // A bar's fill: value of max as a percentage; no positive max gives an empty bar.
        fun setupLambda101GenBarPercentFn(value: Any, max: Any): String {
            val maxValue = toNumber(max)
            if (maxValue <= 0) {
                return "0%"
            }
            // Value 45 of max 60 gives 75 and so "75%"; a max of 0 or below gives "0%" without
            // dividing.
            return setupLambda101GenClampPercentFn(toNumber(value) / maxValue * 100)
        }
        fun `setup$lambda$101$gen_mixChannel_fn`(v: Number, ov: Number, t: Number): Number {
            // Rounded and held within 0..255. v 140, ov 47, t 0.5 gives 140 - 46.5 = 93.5, which
            // rounds to 94.
            return Math.max(0, Math.min(255, Math.round(v + (ov - v) * t)))
        }
        // Moves each channel of base towards overlay by t (0 to 1): t = 0 is base, t = 1 is overlay.
        fun `setup$lambda$101$gen_mixColor_fn`(mixChannel: KFunction<Number>, base: UTSArray<Number>, overlay: UTSArray<Number>, t: Number): String {
            // t is clamped to 0..1 first, so an overshooting t never passes the overlay colour.
            val mix = mixChannel as (Number, Number, Number) -> Number
            val k = Math.max(0, Math.min(1, t))
            return "rgb(" + mix(base[0], overlay[0], k).toString(10) + ", " + mix(base[1], overlay[1], k).toString(10) + ", " + mix(base[2], overlay[2], k).toString(10) + ")"
        }
        // Grey at 0, turning green towards 100 and red towards -100.
        fun setupLambda101GenAffinityColorFn(clampAffinity: KFunction<Number>, mixColor: KFunction<String>, affinity: Any): String {
            val a = (clampAffinity as (Any) -> Number)(affinity)
            val mix = mixColor as (UTSArray<Number>, UTSArray<Number>, Number) -> String
            val neutral = _uA<Number>(140, 140, 140)
            // a is used as a share of the way: affinity -50 mixes halfway towards the red, giving
            // rgb(170, 102, 102).
            return if (a >= 0) mix(neutral, _uA<Number>(47, 143, 115), a / 100) else mix(neutral, _uA<Number>(200, 64, 64), -a / 100)
        }
        // A drawer toggles at most once per 300 ms, so a double tap does not open and close it.
        fun setupLambda101GenCanToggleDrawerFn(lastDrawerToggleAt: ObjectRef<Number>): Boolean {
            val now = Date.now()
            // Date.now() is in milliseconds; a second toggle within 300 ms of the last accepted
            // one is ignored and leaves the timestamp as it was.
            if (now - lastDrawerToggleAt.element < 300) {
                return false
            }
            lastDrawerToggleAt.element = now
            return true
        }
        fun `setup$lambda$101$gen_onToggleLeftDrawer_fn`(canToggleDrawer: KFunction<Boolean>, showRightDrawer: Ref<Boolean>, showLeftDrawer: Ref<Boolean>) {
            if (!(canToggleDrawer as () -> Boolean)()) {
                return
            }
            // Opening one drawer closes the other, so at most one is shown.
            showRightDrawer.value = false
            showLeftDrawer.value = !showLeftDrawer.value
        }
        fun `setup$lambda$101$gen_onToggleRightDrawer_fn`(canToggleDrawer: KFunction<Boolean>, showLeftDrawer: Ref<Boolean>, showRightDrawer: Ref<Boolean>) {
            if (!(canToggleDrawer as () -> Boolean)()) {
                return
            }
            showLeftDrawer.value = false
            showRightDrawer.value = !showRightDrawer.value
        }
        private fun openGamePage(showLeftDrawer: Ref<Boolean>, url: String) {
            // The drawer is closed before navigating, so it is shut when the player comes back.
            showLeftDrawer.value = false
            navigateToSafe(url)
        }
        fun `setup$lambda$101$gen_onOpenHistory_fn`(showLeftDrawer: Ref<Boolean>, localId: ObjectRef<String>) {
            openGamePage(showLeftDrawer, "/pages/game/history?local_id=" + localId.element)
        }
        fun `setup$lambda$101$gen_onOpenInventory_fn`(showLeftDrawer: Ref<Boolean>, localId: ObjectRef<String>) {
            openGamePage(showLeftDrawer, "/pages/game/inventory?local_id=" + localId.element)
        }
        fun `setup$lambda$101$gen_onOpenMap_fn`(showLeftDrawer: Ref<Boolean>, localId: ObjectRef<String>) {
            openGamePage(showLeftDrawer, "/pages/game/map?local_id=" + localId.element)
        }
        fun `setup$lambda$101$gen_onOpenMemory_fn`(showLeftDrawer: Ref<Boolean>, localId: ObjectRef<String>) {
            openGamePage(showLeftDrawer, "/pages/game/memory?local_id=" + localId.element)
        }
        fun `setup$lambda$101$gen_onOpenModelConfig_fn`(showLeftDrawer: Ref<Boolean>) {
            openGamePage(showLeftDrawer, "/pages/game/model")
        }
        fun `setup$lambda$101$gen_onOpenNpcList_fn`(showLeftDrawer: Ref<Boolean>, localId: ObjectRef<String>) {
            openGamePage(showLeftDrawer, "/pages/game/npc?local_id=" + localId.element)
        }
        fun `setup$lambda$101$gen_onOpenRagPanel_fn`(showLeftDrawer: Ref<Boolean>, resolveActiveLocalId: KFunction<String>, lt: KFunction<String>) {
            // An id that is empty once trimmed gives a toast instead of opening the retrieval
            // page.
            val id = (resolveActiveLocalId as () -> String)()
            if (id == "") {
                uni_showToast(ShowToastOptions(title = (lt as (String, String) -> String)("存档无效", "No active save"), icon = "none"))
                return
            }
            openGamePage(showLeftDrawer, "/pages/game/rag?local_id=" + id)
        }
        fun `setup$lambda$101$gen_onOpenSaveList_fn`(showLeftDrawer: Ref<Boolean>, characterId: ObjectRef<Number>) {
            // The save list is per character, so it goes by character id and not by save id.
            openGamePage(showLeftDrawer, "/pages/game/saves?character_id=" + characterId.element.toString(10))
        }
        fun `setup$lambda$101$gen_onOpenSettings_fn`(showLeftDrawer: Ref<Boolean>) {
            openGamePage(showLeftDrawer, "/pages/game/settings")
        }
        fun `setup$lambda$101$gen_onItemTap_fn`(selectedItem: Ref<InventoryItem>, selectedItemOpen: Ref<Boolean>, item: InventoryItem) {
            // The detail popup reads selectedItem, so the item is set before the popup opens.
            selectedItem.value = item
            selectedItemOpen.value = true
        }
        fun `setup$lambda$101$gen_onNpcTap_fn`(selectedNpc: Ref<NpcItem>, selectedNpcOpen: Ref<Boolean>, item: NpcItem) {
            selectedNpc.value = item
            selectedNpcOpen.value = true
        }
        // Using an item adds it once to the hints that go with the next action.
        fun `setup$lambda$101$gen_onInventoryUseItem_fn`(itemHints: Ref<UTSArray<ItemHint>>, rawItem: Any) {
            // The name comes from name or 名称 and is trimmed; hints are matched by that name.
            val name = toText(pickField(rawItem, "name", "名称")).trim()
            // A nameless item, or one that already has a hint, adds nothing, so tapping Use twice
            // sends the item once.
            if (name == "" || itemHints.value.some(fun(h: ItemHint): Boolean {
                return h.name == name
            })) {
                return
            }
            itemHints.value = itemHints.value.concat(_uA(ItemHint(name, gen_lt_fn("使用「" + name + "」", "Use " + name))))
        }
        // The last entry is not opened while its reply is still coming in.
        fun `setup$lambda$101$gen_openLogPopup_fn`(storyEntries: ComputedRef<UTSArray<StoryEntry>>, isTyping: Ref<Boolean>, logPopupManualOpened: Ref<Boolean>, logPopupIndex: Ref<Number>, index: Number) {
            val count = storyEntries.value.length
            // Indexes outside the story are ignored, as is the newest entry while a request runs.
            if (index < 0 || index >= count || (isTyping.value && numberEquals(index, count - 1))) {
                return
            }
            logPopupManualOpened.value = true
            logPopupIndex.value = index
        }
        fun setupLambda101GenCloseLogPopupFn(logPopupManualOpened: Ref<Boolean>, logPopupIndex: Ref<Number>) {
            // Both values are reset, since the render needs the flag and a valid index to show the
            // popup.
            logPopupManualOpened.value = false
            logPopupIndex.value = -1
        }
        fun `setup$lambda$101$gen_onLogPopupScroll_fn`(logScrollTopPx: Ref<Number>, logScrollHeightPx: Ref<Number>, logViewportHeightPx: Ref<Number>, e: Any) {
            val detail = (e as UniScrollEvent).detail
            logScrollTopPx.value = detail.scrollTop
            logScrollHeightPx.value = detail.scrollHeight
            // The viewport height is set once, on the first scroll event, and kept after that.
            if (logViewportHeightPx.value <= 0) {
                // The popup's list is half the window high.
                logViewportHeightPx.value = uni_getWindowInfo().windowHeight / 2
            }
        }
        // Scrolling up while the reply streams in stops the automatic scrolling to the bottom;
        // coming back to the bottom turns it on again.
        fun `setup$lambda$101$gen_onNarrativeScroll_fn`(lastScrollTop: ObjectRef<Number>, isChatRequestActive: ComputedRef<Boolean>, userScrolled: BooleanRef, e: Any) {
            val detail = (e as UniScrollEvent).detail
            // Scrolling up counts only while a chat reply is generated; scrolling at other times
            // leaves the flag alone.
            if (isChatRequestActive.value && detail.scrollTop < lastScrollTop.element) {
                userScrolled.element = true
            }
            // Within 40 px of the end counts as the bottom. Top 1560, window 800 and height 2390
            // give 2360 >= 2350, so following resumes.
            if (detail.scrollTop + uni_getWindowInfo().windowHeight >= detail.scrollHeight - 40) {
                userScrolled.element = false
            }
            // Kept for the next event's up or down check and for onShow, which scrolls back to it.
            lastScrollTop.element = detail.scrollTop
        }
        fun `setup$lambda$101$gen_scrollToBottom_fn`(userScrolled: BooleanRef, scrollTop: Ref<Number>) {
            if (userScrolled.element) {
                return
            }
            // A changed value makes the scroll-view scroll again, down to its end.
            scrollTop.value = if (numberEquals(scrollTop.value, 1000000)) 1000001 else 1000000
        }
        fun `setup$lambda$101$gen_setRequestKind_fn`(activeRequestKind: Ref<String>, isTyping: Ref<Boolean>, kind: String) {
            activeRequestKind.value = kind
            // Any non-empty kind means a request runs.
            isTyping.value = kind != ""
        }
        /**
         * Runs of whitespace become one space, and the text loses leading and trailing whitespace.
         * "  a \n b  " gives "a b".
         */
        fun setupLambda101GenCollapseWhitespaceFn(text: String): String {
            var out = ""
            var space = false
            var i = 0
            while (i < text.length) {
                val ch = text.substring(i, i + 1)
                if (gen_isWhitespaceChar_fn(ch)) {
                    // A space is only noted once some text has been written, so leading whitespace
                    // is dropped.
                    space = out != ""
                } else {
                    // The noted space is written only before the next visible character, so
                    // trailing whitespace never reaches out.
                    if (space) {
                        out += " "
                    }
                    space = false
                    out += ch
                }
                i++
            }
            return out
        }
        // A paragraph longer than 120 characters is cut after a sentence end once a chunk has 60,
        // and hard at 120.
        fun setupLambda101GenAutoChunkParagraphFn(paragraph: String): UTSArray<String> {
            // A paragraph of 120 characters or fewer is never cut.
            if (paragraph.length <= 120) {
                return _uA(paragraph)
            }
            val chunks = _uA<String>()
            var cur = ""
            var i = 0
            while (i < paragraph.length) {
                val ch = paragraph.substring(i, i + 1)
                cur += ch
                // A 150-character paragraph with a "。" at character 70 gives a 70-character chunk;
                // the 80 left never reach 120 and form the last chunk.
                if ((cur.length >= 60 && "。！？!?；…".indexOf(ch) >= 0) || cur.length >= 120) {
                    chunks.push(cur.trim())
                    cur = ""
                }
                i++
            }
            if (cur.trim() != "") {
                chunks.push(cur.trim())
            }
            return chunks
        }
        fun `setup$lambda$101$gen_splitParagraphs_fn`(autoChunkParagraph: KFunction<UTSArray<String>>, text: String): UTSArray<String> {
            val chunk = autoChunkParagraph as (String) -> UTSArray<String>
            val out = _uA<String>()
            // Windows line ends become "\n" first; each line is trimmed, blank lines are dropped,
            // and long lines are chunked.
            text.replace("\r\n", "\n").split("\n").forEach(fun(line: String) {
                val p = line.trim()
                if (p != "") {
                    chunk(p).forEach(fun(c: String) {
                        out.push(c)
                    })
                }
            })
            return out
        }
        // "背包.物品[0].名称" gives ["背包", "物品", "0", "名称"]; "/" separates too.
        fun `setup$lambda$101$gen_splitPathTokens_fn`(path: String): UTSArray<String> {
            // Runs of separators count as one, and empty tokens are dropped, so "a..b/" gives
            // ["a", "b"].
            return path.split(UTSRegExp("[./\\[\\]]+", "g")).map(fun(t: String): String {
                return t.trim()
            }).filter(fun(t: String): Boolean {
                return t != ""
            })
        }
        // "[标签] 文本" gives the tag and the text; a "+N" or "-N" marks the line up or down.
        fun `setup$lambda$101$gen_parseLogDisplayItem_fn`(lt: KFunction<String>, raw: String): LogDisplayItem {
            var tag = (lt as (String, String) -> String)("记录", "Log")
            var text = raw.trim()
            // Only a bracket that opens the line and closes after it splits off a tag; otherwise
            // the whole line is the text and the tag is the default pair.
            val close = text.indexOf("]")
            if (text.startsWith("[") && close > 0) {
                tag = text.substring(1, close).trim()
                text = text.substring(close + 1).trim()
            }
            // The sign must open the text or follow whitespace: "[Luck] +1 (60 → 61)" is "up", "HP
            // -3" is "down", and "a-1" is neither. With both signs present, "up" wins.
            val tone = if (UTSRegExp("(^|\\s)\\+\\d").test(text)) "up" else if (UTSRegExp("(^|\\s)-\\d").test(text)) "down" else ""
            return LogDisplayItem(tag, text, tone)
        }
        // Each top-level key of a game state may come under another name (English, or an older
        // Chinese one); this gives a copy under the names the page reads, with every part present.
        fun `setup$lambda$101$gen_normalizeGameStateAliases_fn`(data: Any?): UTSJSONObject {
            // A string is parsed as JSON first; anything that is not an object then gives only the
            // defaults.
            val src = if (data is String) JSON.parse(data) else data
            val out = UTSJSONObject()
            if (src is UTSJSONObject) {
                src.keys().forEach(fun(key: String) {
                    val name = gameStateKeyAliases[key] ?: key
                    // An alias is copied only when the source lacks the canonical key, so with
                    // both "inventory" and "背包" present, "背包" wins whatever their order.
                    if (name == key || !src.hasOwnProperty(name)) {
                        out[name] = src[key]
                    }
                })
            }
            gameStateDefaults().forEach(fun(pair: Pair<String, Any>) {
                // Defaults fill missing parts and also parts explicitly null, so every top-level
                // part the panel reads is present.
                if (out[pair.first] == null) {
                    out[pair.first] = pair.second
                }
            })
            return out
        }
        // A whole number within min and max; what is not a number gives the fallback.
        fun `setup$lambda$101$gen_toBoundInt_fn`(value: Any, min: Number, max: Number, fallback: Number): Number {
            // The fallback also goes through the bounds. With min 2 and max 30, a value of 1 gives
            // 2 and 50 gives 30.
            val n = toInt(value, fallback)
            return Math.max(min, Math.min(max, n))
        }
        private fun clip(text: String, max: Number): String {
            // Whitespace is collapsed before measuring. A 50-character text with max 40 gives its
            // first 40 characters plus "…".
            val s = setupLambda101GenCollapseWhitespaceFn(text)
            return if (s.length > max.toInt()) s.substring(0, max.toInt()) + "…" else s
        }
        // One short-memory line of a turn: the player's action and what came of it.
        fun setupLambda101GenBuildShortSummaryForMemoryFn(action: String, outcome: String): String {
            // The action is cut at 40 characters and the outcome at 80, which keeps each memory
            // line short.
            return gen_lt_fn("行动：", "Action: ") + clip(action, 40) + gen_lt_fn("；结果：", "; result: ") + clip(outcome, 80)
        }
        // Asks the backend to sum up a batch of memory lines (kind "mid", or "npc" with the NPC as
        // subject), after the latest mid-memory summary; without an answer the fallback stands.
        fun `setup$lambda$101$gen_summarizeBatch_fn`(characterId: ObjectRef<Number>, memoryRef: Ref<Any?>, kind: String, items: UTSArray<String>, subject: String, context: Any, fallback: String): UTSPromise<String> {
            return wrapUTSPromise(suspend w@{
                // previous is the newest mid-memory line, so the backend can continue from it; it
                // is "" when mid memory is empty.
                val mid = readField(memoryRef.value, "mid_term") as? UTSArray<Any?>
                val previous = if (mid != null && mid.length > 0) toText(mid[mid.length - 1]) else ""
                try {
                    val res = await(apiRequest("POST", "/api/game/summary", _uO("character_id" to characterId.element, "kind" to kind, "lines" to items, "subject" to subject, "context" to context, "previous" to previous)))
                    val summary = toText(readField(res.data, "summary")).trim()
                    // Both a 200 status and a non-blank summary are needed; anything else is
                    // logged and the fallback is returned.
                    if (res.statusCode == 200 && summary != "") {
                        return@w summary
                    }
                    console.log("[game.memory] summary refused " + errorDetail(res))
                } catch (e: Throwable) {
                    console.log("[game.memory] summary failed " + e.message)
                }
                return@w fallback
            })
        }
        // Adds the turn to short memory and to the memory of each NPC it names, each kept within
        // its limit; short memory past its limit gives its oldest half to the backend, whose
        // summary goes into mid memory.
        fun `setup$lambda$101$gen_updateMemoryAfterDialogue_fn`(ensureMemoryShape: KFunction<UTSJSONObject>, memoryRef: Ref<Any?>, toBoundInt: KFunction<Number>, defaultShortLimit: Number, maxShortLimit: Number, defaultMidLimit: Number, maxMidLimit: Number, defaultNpcLimit: Number, maxNpcLimit: Number, buildShortSummaryForMemory: KFunction<String>, summarizeBatch: KFunction<UTSPromise<String>>, resolveNpcList: KFunction<UTSArray<Any?>>, action: String, outcome: String, npcs: Any): UTSPromise<Unit> {
            return wrapUTSPromise(suspend {
                // When memory already is an object, this is that same object, so the NPC memory
                // edits below land in it before memoryRef is assigned again.
                val mem = (ensureMemoryShape as (Any?) -> UTSJSONObject)(memoryRef.value)
                val bound = toBoundInt as (Any, Number, Number, Number) -> Number
                // Each limit comes from the memory or its default and is bounded. short_limit 1
                // becomes 2, 50 becomes 30, and a missing one gives 8.
                val shortLimit = bound(mem["short_limit"] ?: defaultShortLimit, 2, maxShortLimit, defaultShortLimit)
                val midLimit = bound(mem["mid_limit"] ?: defaultMidLimit, 1, maxMidLimit, defaultMidLimit)
                val npcLimit = bound(mem["npc_limit"] ?: defaultNpcLimit, 1, maxNpcLimit, defaultNpcLimit)
                val line = (buildShortSummaryForMemory as (String, String) -> String)(action, outcome)
                // Copied as text, so the new line and the summary cut do not touch the old list
                // until it is written back.
                val short = UTSArray((mem["short_term"] as List<Any?>).map { toText(it) })
                short.push(line)
                val npcMemory = mem["npc_memory"] as UTSJSONObject
                (resolveNpcList as (Any?) -> UTSArray<Any?>)(npcs).forEach(fun(npc: Any?) {
                    val name = toText(pickField(npc, "名称", "姓名", "name"))
                    // An NPC gets the line only when its name occurs in the action or the outcome
                    // text.
                    if (name != "" && (action + outcome).indexOf(name) >= 0) {
                        val lines = UTSArray(((npcMemory[name] as? List<Any?>) ?: emptyList()).map { toText(it) })
                        lines.push(line)
                        // Keeps the newest npcLimit lines: 7 lines with a limit of 6 drops the
                        // oldest.
                        npcMemory[name] = lines.slice(Math.max(0, lines.length - npcLimit))
                    }
                })
                if (short.length > shortLimit) {
                    // Takes the oldest half, rounded up. With a limit of 8 and 9 lines, 4 go to
                    // the summary and 5 stay; a limit of 5 takes 3.
                    val batch = short.splice(0, Math.ceil(shortLimit / 2))
                    // The fallback joins the batch's lines, each cut to 30 characters, with " / ",
                    // so a failed summary still keeps a trace of them.
                    val fallback = batch.map(fun(s: String): String {
                        return clip(s, 30)
                    }).join(" / ")
                    // The NPC list goes as context, and the subject is empty for mid memory.
                    val summary = await((summarizeBatch as (String, UTSArray<String>, String, Any, String) -> UTSPromise<String>)("mid", batch, "", npcs, fallback))
                    val mid = UTSArray((mem["mid_term"] as List<Any?>).map { toText(it) })
                    mid.push(summary)
                    // Keeps the newest midLimit summaries.
                    mem["mid_term"] = mid.slice(Math.max(0, mid.length - midLimit))
                }
                mem["short_term"] = short
                // The memory is assigned back so the page redraws the memory figures.
                memoryRef.value = mem
            })
        }
        // Preview of retrieved sections for the logs: each collapsed and cut to 30 characters.
        fun setupLambda101GenBuildRagSectionPreviewFn(sections: UTSArray<String>): String {
            return sections.map(fun(s: String): String {
                return clip(s, 30)
            }).join(" | ")
        }
        // The stored turns most like the query vector (cosine similarity), best first, at most limit.
        fun setupLambda101GenBuildRawTopRagScoresFn(storeKey: String, queryVector: UTSArray<Number>, limit: Number): UTSArray<RagSearchResult> {
            // A missing store or one without items scores nothing and gives an empty list.
            val items = readField(uni_getStorageSync(storeKey), "items") as? List<Any?> ?: emptyList()
            val scored = UTSArray(items.map(fun(item: Any?): RagSearchResult {
                val v = readField(item, "vector") as? List<Any?> ?: emptyList()
                var dot = 0.0
                var na = 0.0
                var nb = 0.0
                // Only the first dimensions present in both vectors count, so vectors of different
                // lengths still compare.
                for (i in 0 until minOf(v.size, queryVector.size)) {
                    val a = (v[i] as Number).toDouble()
                    val b = queryVector[i].toDouble()
                    dot += a * b
                    na += a * a
                    nb += b * b
                }
                // A zero vector on either side scores 0 rather than dividing by zero. [1, 0]
                // against [1, 1] scores 1/√2, about 0.707.
                return RagSearchResult(toInt(readField(item, "id"), 0), toText(readField(item, "text")), if (na > 0 && nb > 0) jsNumber(dot / Math.sqrt(na * nb).toDouble()) else 0)
            }))
            return scored.sort(fun(a: RagSearchResult, b: RagSearchResult): Number {
                // Sorted from best to worst, then cut to limit entries.
                return b.score - a.score
            }).slice(0, limit)
        }
        fun `setup$lambda$101$gen_logRagSearchTrace_fn`(buildRagSectionPreview: KFunction<String>, logQuery: String, targetScope: String, hitIds: UTSArray<Number>, directCount: Number, supplementCount: Number, durationMs: Number, timeLayers: Number, directRagResults: UTSArray<RagSearchResult>, graphRagResults: UTSArray<RagSearchResult>, rawTags: UTSArray<String>) {
            val preview = buildRagSectionPreview as (UTSArray<String>) -> String
            // One line with the counts and timing of a search, then one with short previews of the
            // direct and graph hits.
            console.log("[game.rag] query=" + clip(logQuery, 40) + " scope=" + targetScope + " hits=" + JSON.stringify(hitIds) + " direct=" + directCount.toString(10) + " supplement=" + supplementCount.toString(10) + " layers=" + timeLayers.toString(10) + " ms=" + durationMs.toString(10) + " tags=" + rawTags.join(","))
            console.log("[game.rag] direct: " + preview(directRagResults.map(fun(r: RagSearchResult): String {
                return r.text
            })) + " graph: " + preview(graphRagResults.map(fun(r: RagSearchResult): String {
                return r.text
            })))
        }
        fun `setup$lambda$101$gen_toggleRag_fn`(getRagStoreKey: KFunction<String>, ragEnabled: Ref<Boolean>, warmUpRag: KFunction<UTSPromise<Unit>>) {
            val key = (getRagStoreKey as () -> String)()
            // The new setting is written into the store, so loadRagState finds it on the next
            // visit.
            ragEnabled.value = !ragEnabled.value
            val store = readRagStore(key)
            store["enabled"] = ragEnabled.value
            uni_setStorageSync(key, store)
            // Turning on starts the warm-up without waiting for it; its progress text shows how
            // far it got.
            if (ragEnabled.value) {
                (warmUpRag as (String) -> UTSPromise<Unit>)(key)
            }
        }
        fun setupLambda101GenClearRagFn(getRagStoreKey: KFunction<String>, lt: KFunction<String>) {
            val key = (getRagStoreKey as () -> String)()
            val store = readRagStore(key)
            // Only the stored turns are emptied; the enabled setting stays.
            store["items"] = _uA<Any>()
            uni_setStorageSync(key, store)
            uni_showToast(ShowToastOptions(title = (lt as (String, String) -> String)("已清除检索记忆", "Retrieval memory cleared"), icon = "none"))
        }
        // Embeds, through the backend and four at a time, every finished turn (a reply with the
        // action before it) not yet in the store under key, showing how far it got.
        fun `setup$lambda$101$gen_warmUpRag_fn`(ragInitializing: Ref<Boolean>, chatHistoryRef: Ref<UTSArray<Any?>>, ragInitProgress: Ref<String>, lt: KFunction<String>, key: String): UTSPromise<Unit> {
            return wrapUTSPromise(suspend w@{
                // A second call while a warm-up runs returns at once.
                if (ragInitializing.value) {
                    return@w
                }
                val ltf = lt as (String, String) -> String
                val store = readRagStore(key)
                val items = UTSArray((store["items"] as List<Any?>).filterNotNull())
                // The history indexes already stored; turns with these ids are not embedded again.
                val done = items.map(fun(i: Any): Number {
                    return toInt(readField(i, "id"), -1)
                })
                val history = chatHistoryRef.value
                val todo = _uA<RagSearchResult>()
                history.forEach(fun(item: Any?, index: Number) {
                    if (toText(readField(item, "role")) == "assistant" && done.indexOf(index) < 0) {
                        // The action is prefixed only when the entry before the reply is the
                        // player's, matching the text finalizeStreamResult stores.
                        val action = if (index > 0 && toText(readField(history[index - 1], "role")) == "user") toText(readField(history[index - 1], "content")) + "\n" else ""
                        todo.push(RagSearchResult(index, action + toText(readField(item, "content")), 0))
                    }
                })
                // The flag is set only after the list of turns to do is built.
                ragInitializing.value = true
                try {
                    var i = 0
                    while (i < todo.length) {
                        // With 10 turns to do, this shows 0/10, 4/10 and 8/10 before "Ready".
                        ragInitProgress.value = ltf("向量化中 ", "Embedding ") + i.toString(10) + "/" + todo.length.toString(10)
                        // Batches of four; the last one may be shorter.
                        val batch = todo.slice(i, i + 4)
                        val vectors = await(requestEmbeddings(batch.map(fun(r: RagSearchResult): String {
                            return r.text
                        })))
                        batch.forEach(fun(r: RagSearchResult, k: Number) {
                            // Vectors pair up with texts by position, which holds because
                            // requestEmbeddings rejects any answer of a different length.
                            items.push(_uO("id" to r.id, "text" to r.text, "vector" to vectors[k]))
                        })
                        store["items"] = items
                        // Written after each batch, so batches already done stay stored when a
                        // later one fails.
                        uni_setStorageSync(key, store)
                        i += 4
                    }
                    ragInitProgress.value = ltf("已就绪 ", "Ready: ") + items.length.toString(10) + ltf(" 条", " turns")
                } catch (e: Throwable) {
                    console.log("[game.rag] warm up failed " + e.message)
                    ragInitProgress.value = ltf("向量化失败", "Embedding failed")
                } finally {
                    // Cleared on success and failure alike, so a later warm-up can run.
                    ragInitializing.value = false
                }
            })
        }
        /** The open chat socket of the game page, if any. */
        var chatSocketTask: SocketTask? = null
        fun setupLambda101GenAppendThinkingFn(thinkingText: Ref<String>, piece: String) {
            // Pieces are appended in arrival order.
            thinkingText.value = thinkingText.value + piece
        }
        // "[增加] 天赋属性 › 幸运 +1 (60 → 61)": what a command did, its path in the current language.
        fun setupLambda101GenBuildCommandLogFn(splitPathTokens: KFunction<UTSArray<String>>, displayPathToken: KFunction<String>, lt: KFunction<String>, command: GameCommand, oldValue: Any): String {
            val ltf = lt as (String, String) -> String
            val display = displayPathToken as (String) -> String
            // Each token of the path is shown in the current language and joined with " › ".
            val path = (splitPathTokens as (String) -> UTSArray<String>)(command.path).map(fun(t: String): String {
                return display(t)
            }).join(" › ")
            val value = command.value
            // A record's name stands for it; other values stand as they are.
            val name = toText(pickField(value, "名称", "name") ?: value)
            val detail = when (command.action) {
                "add" -> if (value is Number && !UTSArray.isArray(oldValue)) (if (value >= 0) "+" else "") + value.toString(10) + " (" + toText(oldValue) + " → " + (toNumber(oldValue) + value).toString(10) + ")" else "+ " + name
                "push" -> "+ " + name
                "remove" -> "- " + (if (value != null) name else toText(oldValue))
                else -> (if (oldValue != "") toText(oldValue) + " → " else "") + name
            }
            val tag = when (command.action) {
                "add", "push" -> ltf("增加", "Add")
                "remove" -> ltf("移除", "Remove")
                else -> ltf("设置", "Set")
            }
            return "[" + tag + "] " + path + " " + detail
        }
        fun setupLambda101GenClearPendingRestoreFn(pendingInputRestore: ObjectRef<String>, pendingThinkingRestore: ObjectRef<String>, pendingShowThinkingRestore: BooleanRef, pendingItemHintsRestore: ObjectRef<UTSArray<ItemHint>>) {
            pendingInputRestore.element = ""
            pendingThinkingRestore.element = ""
            // showThinking returns to true, its starting value, and the other values go back to
            // empty.
            pendingShowThinkingRestore.element = true
            pendingItemHintsRestore.element = _uA()
        }
        fun setupLambda101GenCloneItemHintsFn(hints: UTSArray<ItemHint>): UTSArray<ItemHint> {
            // New hint objects, so the saved copy does not change along with the shown hints.
            return hints.map(fun(h: ItemHint): ItemHint {
                return ItemHint(h.name, h.text)
            })
        }
        fun setupLambda101GenCloseChatSocketIfNeededFn(chatSocketOpened: BooleanRef) {
            // The shared task is cleared before closing, so a late call finds nothing to close.
            val task = chatSocketTask
            chatSocketTask = null
            // close is called only for a socket that opened; the open flag is reset either way.
            if (chatSocketOpened.element && task != null) {
                task.close(CloseSocketOptions(code = 1000, reason = "done"))
            }
            chatSocketOpened.element = false
        }
        // A failed or stopped send: the turn's snapshot is taken back, and the player's input,
        // item hints and thinking return as they were before sending.
        fun `setup$lambda$101$gen_rollbackOnFailure_fn`(rollbackStack: ObjectRef<UTSArray<RollbackSnapshot>>, syncRollbackStackSize: KFunction<Unit>, saveRollbackStack: KFunction<Unit>, restoreFromSnapshot: KFunction<Unit>, chatHistoryRef: Ref<UTSArray<Any>>, optionsRef: Ref<UTSArray<String>>, savedOptions: ObjectRef<UTSArray<String>>, inputText: Ref<String>, pendingInputRestore: ObjectRef<String>, itemHints: Ref<UTSArray<ItemHint>>, cloneItemHints: KFunction<UTSArray<ItemHint>>, pendingItemHintsRestore: ObjectRef<UTSArray<ItemHint>>, thinkingText: Ref<String>, pendingThinkingRestore: ObjectRef<String>, showThinking: Ref<Boolean>, pendingShowThinkingRestore: BooleanRef, streamingContent: Ref<String>, rawStreamBuffer: ObjectRef<String>, streamNarrativeStarted: BooleanRef, clearPendingRestore: KFunction<Unit>) {
            val snap = rollbackStack.element.pop()
            // Restoring the snapshot also takes the action entry out of the history, since the
            // snapshot predates it.
            if (snap != null) {
                (restoreFromSnapshot as (RollbackSnapshot) -> Unit)(snap)
                (saveRollbackStack as () -> Unit)()
                (syncRollbackStackSize as () -> Unit)()
            } else {
                // Without a snapshot, only the last history entry is removed, and only when it is
                // the player's action.
                chatHistoryRef.value = chatHistoryRef.value.filter(fun(item: Any, i: Number): Boolean {
                    return !(numberEquals(i, chatHistoryRef.value.length - 1) && toText(readField(item, "role")) == "user")
                })
            }
            // Options, input, hints and thinking come back as they were before the send; then the
            // pending copies are cleared.
            optionsRef.value = savedOptions.element
            inputText.value = pendingInputRestore.element
            itemHints.value = (cloneItemHints as (UTSArray<ItemHint>) -> UTSArray<ItemHint>)(pendingItemHintsRestore.element)
            thinkingText.value = pendingThinkingRestore.element
            showThinking.value = pendingShowThinkingRestore.element
            streamingContent.value = ""
            rawStreamBuffer.element = ""
            streamNarrativeStarted.element = false
            (clearPendingRestore as () -> Unit)()
        }
        fun `setup$lambda$101$gen_rollbackStackKey_fn`(rollbackStackKeyPrefix: String, localId: ObjectRef<String>): String {
            return rollbackStackKeyPrefix + localId.element
        }
        fun `setup$lambda$101$gen_saveRollbackStack_fn`(localId: ObjectRef<String>, rollbackStackKey: KFunction<String>, rollbackStack: ObjectRef<UTSArray<RollbackSnapshot>>) {
            // Nothing is stored while the save id is empty.
            if (localId.element != "") {
                uni_setStorageSync((rollbackStackKey as () -> String)(), rollbackStack.element)
            }
        }
        fun `setup$lambda$101$gen_syncRollbackStackSize_fn`(rollbackStackSize: Ref<Number>, rollbackStack: ObjectRef<UTSArray<RollbackSnapshot>>) {
            // Called after every change to the stack, so the top bar's count stays in step.
            rollbackStackSize.value = rollbackStack.element.length
        }
        fun `setup$lambda$101$gen_saveToLocal_fn`(gameStateRef: Ref<Any>, optionsRef: Ref<UTSArray<String>>, localId: ObjectRef<String>, memoryRef: Ref<Any>, chatHistoryRef: Ref<UTSArray<Any>>, normalizeGameStateAliases: KFunction<UTSJSONObject>) {
            if (localId.element == "") {
                return
            }
            // Only the four game fields are overwritten; anything else in the save, such as
            // character_id, stays.
            val save = readLocalSave(localId.element) ?: UTSJSONObject()
            // The state is normalized again before writing, so the save always holds the canonical
            // names.
            save["game_state"] = (normalizeGameStateAliases as (Any?) -> UTSJSONObject)(gameStateRef.value)
            save["memory"] = memoryRef.value
            save["chat_history"] = chatHistoryRef.value
            save["options"] = optionsRef.value
            writeLocalSave(localId.element, save)
        }
        fun `setup$lambda$101$gen_setTyping_fn`(setRequestKind: KFunction<Unit>, activeRequestKind: Ref<String>, isTyping: Ref<Boolean>, value: Boolean) {
            // Turning on always sets "chat"; turning off clears whatever kind is active, "summary"
            // included, whenever isTyping is true.
            if (value) {
                (setRequestKind as (String) -> Unit)("chat")
            } else if (activeRequestKind.value == "chat" || isTyping.value) {
                (setRequestKind as (String) -> Unit)("")
            }
        }
        fun `setup$lambda$101$gen_onRollback_fn`(isTyping: Ref<Boolean>, lt: KFunction<String>, rollbackStack: ObjectRef<UTSArray<RollbackSnapshot>>, syncRollbackStackSize: KFunction<Unit>, saveRollbackStack: KFunction<Unit>, restoreFromSnapshot: KFunction<Unit>) {
            val ltf = lt as (String, String) -> String
            // While a reply is generated nothing is popped, and the toast asks the player to wait.
            val snap = if (isTyping.value) null else rollbackStack.element.pop()
            if (snap == null) {
                uni_showToast(ShowToastOptions(title = if (isTyping.value) ltf("请等待当前回复结束", "Wait for the current reply") else ltf("没有可回退的回合", "Nothing to roll back"), icon = "none"))
                return
            }
            (restoreFromSnapshot as (RollbackSnapshot) -> Unit)(snap)
            (saveRollbackStack as () -> Unit)()
            (syncRollbackStackSize as () -> Unit)()
            uni_showToast(ShowToastOptions(title = ltf("已回退上一回合", "Rolled back one turn"), icon = "none"))
        }
        fun `setup$lambda$101$gen_onSelectOption_fn`(inputText: Ref<String>, option: String) {
            // The option replaces any typed text.
            inputText.value = option
        }
        fun `setup$lambda$101$gen_onSendButtonTap_fn`(isTyping: Ref<Boolean>, requestStopGenerating: KFunction<Unit>, onSendMessage: KFunction<Unit>) {
            // One button serves two purposes: Stop while typing and Send otherwise.
            if (isTyping.value) (requestStopGenerating as () -> Unit)() else (onSendMessage as () -> Unit)()
        }
        // Keeps what a failure must give back, empties the input and sends the action with its item hints.
        fun `setup$lambda$101$gen_onSendMessage_fn`(inputText: Ref<String>, pendingInputRestore: ObjectRef<String?>, pendingThinkingRestore: ObjectRef<String?>, thinkingText: Ref<String>, pendingShowThinkingRestore: BooleanRef, showThinking: Ref<Boolean>, pendingItemHintsRestore: ObjectRef<UTSArray<ItemHint>?>, cloneItemHints: KFunction<UTSArray<ItemHint>>, itemHints: Ref<UTSArray<ItemHint>>, clearPendingRestore: KFunction<Unit>, lt: KFunction<String>, doSend: KFunction<UTSPromise<Unit>>) {
            val text = inputText.value.trim()
            val hints = itemHints.value
            // With no text and no hints, nothing is sent.
            if (text == "" && hints.length == 0) {
                uni_showToast(ShowToastOptions(title = (lt as (String, String) -> String)("请输入你的行动", "Enter your action"), icon = "none"))
                return
            }
            (clearPendingRestore as () -> Unit)()
            // The untrimmed input is what a failure puts back, so the player gets back exactly
            // what they typed.
            pendingInputRestore.element = inputText.value
            pendingThinkingRestore.element = thinkingText.value
            pendingShowThinkingRestore.element = showThinking.value
            pendingItemHintsRestore.element = (cloneItemHints as (UTSArray<ItemHint>) -> UTSArray<ItemHint>)(hints)
            // Hints come first, then the text. One hint and "attack" give "Use Sword；attack".
            val parts = hints.map(fun(h: ItemHint): String {
                return h.text
            })
            if (text != "") {
                parts.push(text)
            }
            inputText.value = ""
            itemHints.value = _uA()
            // The thinking shown from the last turn goes, so the new turn starts with none.
            thinkingText.value = ""
            (doSend as (String) -> UTSPromise<Unit>)(parts.join("；"))
        }
        // Options as text: strings, or records with text/label/content; numbering dropped, blanks
        // and repeats left out, at most six.
        fun `setup$lambda$101$gen_parseOptions_fn`(optionsArray: Any): UTSArray<String> {
            // A string gives one option per line; anything other than a string or a list gives no
            // options.
            val list = if (optionsArray is String) optionsArray.split("\n") else if (optionsArray is List<*>) optionsArray else emptyList<Any?>()
            val out = _uA<String>()
            list.forEach {
                // Leading numbering or bullets are dropped: "1. Go north", "2、Go north" and "- Go
                // north" all give "Go north".
                val text = setupLambda101GenCollapseWhitespaceFn(if (it is String) it else toText(pickField(it, "text", "label", "content"))).replace(UTSRegExp("^(\\d+[.、)]|[-*•])\\s*", ""), "")
                // Blanks and repeats are skipped, and at most six options are kept.
                if (text != "" && !out.includes(text) && out.length < 6) {
                    out.push(text)
                }
            }
            return out
        }
        // The text of a JSON string from fromIndex (just past its opening quote) up to its closing
        // quote or, while it still streams in, the end of body; an escape not complete yet is left out.
        fun `setup$lambda$101$gen_parsePartialJsonString_fn`(isHexChar: KFunction<Boolean>, body: String, fromIndex: Number): String {
            val hex = isHexChar as (String) -> Boolean
            var out = ""
            var i = fromIndex.toInt()
            while (i < body.length) {
                val ch = body.substring(i, i + 1)
                // An unescaped quote ends the string.
                if (ch == "\"") {
                    return out
                }
                if (ch != "\\") {
                    out += ch
                    i++
                    continue
                }
                // A backslash at the very end is held back until its escape arrives.
                if (i + 1 >= body.length) {
                    return out
                }
                val e = body.substring(i + 1, i + 2)
                if (e == "u") {
                    if (i + 6 > body.length) {
                        return out
                    }
                    val code = body.substring(i + 2, i + 6)
                    if (!code.split("").filter { it != "" }.all { hex(it) }) {
                        return out
                    }
                    out += parseInt(code, 16).toInt().toChar().toString()
                    i += 6
                    continue
                }
                // Other escapes give their letter's control character, or the character itself: \"
                // gives " and \\ gives \.
                out += when (e) {
                    "n" -> "\n"
                    "t" -> "\t"
                    "r" -> "\r"
                    "b" -> "\b"
                    "f" -> "\u000C"
                    else -> e
                }
                i += 2
            }
            return out
        }
        // One send: the retrieved turns when retrieval is on, then the answer, whole from a plain
        // request when the payload's stream is false, else over the chat socket. Its thinking and
        // the reply's narrative show as they come; a message of an older send (another sequence
        // number) or after a stop is dropped; done hands the whole answer on.
        fun `setup$lambda$101$gen_streamDispatch_fn`(characterId: ObjectRef<Number>, memoryRef: Ref<Any?>, chatHistoryRef: Ref<UTSArray<Any?>>, getPreferredChatProviderId: KFunction<Number>, pendingReplyVector: ObjectRef<UTSArray<Number>>, pendingReplyHistIndex: ObjectRef<Number>, ragEnabled: Ref<Boolean>, getRagStoreKey: KFunction<String>, ragInitProgress: Ref<String>, lt: KFunction<String>, activeSendSeq: ObjectRef<Number>, stopRequested: BooleanRef, buildRawTopRagScores: KFunction<UTSArray<RagSearchResult>>, logRagSearchTrace: KFunction<Unit>, closeChatSocketIfNeeded: KFunction<Unit>, chatSocketOpened: BooleanRef, appendThinking: KFunction<Unit>, scrollToBottom: KFunction<Unit>, rawStreamBuffer: ObjectRef<String>, streamNarrativeStarted: BooleanRef, userScrolled: BooleanRef, streamingContent: Ref<String>, extractPartialReply: KFunction<String>, parseStreamDoneData: KFunction<Any>, finalizeStreamResult: KFunction<UTSPromise<Unit>>, rollbackOnFailure: KFunction<Unit>, setRequestKind: KFunction<Unit>, text: String, payload: Any, sequence: Number): UTSPromise<Unit> {
            val ltf = lt as (String, String) -> String
            val closeSocket = closeChatSocketIfNeeded as () -> Unit
            val body = payload as UTSJSONObject
            // True only while this dispatch's sequence is the latest and no stop was asked for.
            fun current(): Boolean {
                return numberEquals(sequence, activeSendSeq.element) && !stopRequested.element
            }
            // A stale or stopped dispatch neither rolls back nor shows a toast, since the stop or
            // the newer send has already handled the state.
            fun fail(reason: String) {
                if (!current()) {
                    return
                }
                console.log("[game.send] failed " + reason)
                closeSocket()
                (rollbackOnFailure as () -> Unit)()
                (setRequestKind as (String) -> Unit)("")
                uni_showToast(ShowToastOptions(title = ltf("生成失败：", "Generation failed: ") + reason, icon = "none"))
            }
            fun finish(raw: Any): UTSPromise<Unit> {
                // The raw answer is parsed into a result, and both go on, so handleAiResult can
                // fall back to the raw text.
                return (finalizeStreamResult as (Any, Any) -> UTSPromise<Unit>)((parseStreamDoneData as (Any) -> Any)(raw), raw)
            }
            return wrapUTSPromise(suspend w@{
                // The chosen model, the character and the current memory are added to the payload
                // built by doSend.
                body["provider_id"] = (getPreferredChatProviderId as () -> Number)()
                body["character_id"] = characterId.element
                body["memory"] = memoryRef.value
                // Every per-stream value is reset, so nothing from the last send leaks into this
                // one.
                pendingReplyVector.element = _uA()
                pendingReplyHistIndex.element = -1
                rawStreamBuffer.element = ""
                streamNarrativeStarted.element = false
                streamingContent.value = ""
                try {
                    if (ragEnabled.value) {
                        val started = Date.now()
                        // The embedding is of the action text alone; the same vector is later
                        // stored with this turn.
                        val vector = UTSArray(((await(requestEmbeddings(_uA(text)))[0] as List<Any?>)).map { it as Number })
                        // The three best stored turns with a positive score go along as
                        // rag_context.
                        val hits = (buildRawTopRagScores as (String, UTSArray<Number>, Number) -> UTSArray<RagSearchResult>)((getRagStoreKey as () -> String)(), vector, 3).filter(fun(r: RagSearchResult): Boolean {
                            return r.score > 0
                        })
                        pendingReplyVector.element = vector
                        // The history length right now is the index the reply will take, since the
                        // action is already the last entry.
                        pendingReplyHistIndex.element = chatHistoryRef.value.length
                        body["rag_context"] = hits.map(fun(r: RagSearchResult): String {
                            return r.text
                        })
                        (logRagSearchTrace as (String, String, UTSArray<Number>, Number, Number, Number, Number, UTSArray<RagSearchResult>, UTSArray<RagSearchResult>, UTSArray<String>) -> Unit)(text, "turns", hits.map(fun(r: RagSearchResult): Number {
                            return r.id
                        }), hits.length, 0, Date.now() - started, 1, hits, _uA(), _uA())
                        // The retrieval line in the drawer now shows how many turns were found.
                        ragInitProgress.value = ltf("已检索 ", "Retrieved ") + hits.length.toString(10) + ltf(" 条", " turns")
                    }
                    // Only an explicit false takes the plain request; a missing stream value
                    // streams.
                    if (body["stream"] == false) {
                        val res = await(apiRequest("POST", "/api/game/chat", body))
                        if (res.statusCode != 200) {
                            throw UTSError(errorDetail(res))
                        }
                        // The result is applied only when this send is still current; a stop
                        // during the request leaves the rollback already done.
                        if (current()) {
                            await(finish(res.data ?: ""))
                        }
                        return@w
                    }
                    // The socket address is asked of the backend for each send.
                    val res = await(apiRequest("GET", "/api/game/socket", null))
                    val url = toText(readField(res.data, "url"))
                    if (res.statusCode != 200 || url == "") {
                        throw UTSError(errorDetail(res))
                    }
                    // A stop during that request ends the dispatch here, before any socket opens.
                    if (!current()) {
                        return@w
                    }
                    // Settles the dispatch once the socket ends one way or another: done, error
                    // message, socket error or close.
                    await(UTSPromise<Unit>(fun(resolve, _) {
                        // Set by whichever outcome comes first, so the others do nothing after it.
                        var completed = false
                        val task = uni_connectSocket(ConnectSocketOptions(url = url))
                        // Kept in the shared field so a stop or unload can close this socket.
                        chatSocketTask = task
                        task.onOpen(fun(_) {
                            chatSocketOpened.element = true
                            // The payload is sent only once the socket is open.
                            task.send(SendSocketMessageOptions(data = JSON.stringify(body)))
                        })
                        task.onMessage(fun(res) {
                            // Messages after the outcome, or for a stale or stopped send, are
                            // ignored.
                            if (completed || !current()) {
                                return
                            }
                            val msg = JSON.parse(toText(res.data))
                            val piece = toText(readField(msg, "text"))
                            when (toText(readField(msg, "type"))) {
                                "thinking" -> (appendThinking as (String) -> Unit)(piece)
                                "delta" -> {
                                    // The reply is pulled from the whole buffer on every piece,
                                    // since the JSON is incomplete until done.
                                    rawStreamBuffer.element = rawStreamBuffer.element + piece
                                    val reply = (extractPartialReply as (String) -> String)(rawStreamBuffer.element)
                                    // Pieces before the reply text starts, such as other fields,
                                    // change nothing shown.
                                    if (reply != "") {
                                        streamNarrativeStarted.element = true
                                        streamingContent.value = reply
                                        (scrollToBottom as () -> Unit)()
                                    }
                                }
                                "done" -> {
                                    completed = true
                                    // Closed before the result is applied, so the close event
                                    // finds completed set and reports no failure.
                                    closeSocket()
                                    finish(rawStreamBuffer.element).then(fun(_: Unit) {
                                        resolve(Unit)
                                    })
                                }
                                else -> {
                                    completed = true
                                    fail(toText(readField(msg, "detail")))
                                    resolve(Unit)
                                }
                            }
                        })
                        task.onError(fun(err) {
                            if (!completed) {
                                completed = true
                                fail(err.errMsg)
                                resolve(Unit)
                            }
                        })
                        // A close before done counts as a failure.
                        task.onClose(fun(_) {
                            if (!completed) {
                                completed = true
                                fail(ltf("连接已断开", "connection closed"))
                                resolve(Unit)
                            }
                        })
                    }))
                } catch (e: Throwable) {
                    // Errors from the embedding, the requests and the socket address all end here
                    // as one failure.
                    fail(e.message ?: "")
                }
            })
        }
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            // The page's own styles are merged with the app's, built once on first use.
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("page" to _uM(".game-play-page" to _uM("flexGrow" to 1, "backgroundColor" to "#f2f6f3"), ".game-play-page.dark" to _uM("backgroundColor" to "#131a17")), "top-bar" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "height" to "88rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx")), "top-title" to _pS(_uM("flexGrow" to 1, "textAlign" to "center", "fontSize" to "26rpx")), "narrative" to _pS(_uM("flexGrow" to 1, "paddingLeft" to "32rpx", "paddingRight" to "32rpx")), "story-para" to _pS(_uM("marginBottom" to "20rpx", "lineHeight" to 1.7)), "entry-meta" to _pS(_uM("fontSize" to "22rpx", "color" to "#7f9287")), "option-item" to _pS(_uM("paddingTop" to "16rpx", "paddingBottom" to "16rpx", "color" to "#2f5d50")), "input-bar" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "16rpx", "paddingBottom" to "16rpx")), "input-box" to _pS(_uM("flexGrow" to 1, "height" to "80rpx")), "send-btn" to _uM("" to _uM("color" to "#2f5d50"), ".disabled" to _uM("opacity" to 0.5)), "drawer-left" to _pS(_uM("position" to "fixed", "left" to 0, "top" to 0, "bottom" to 0, "width" to "60%", "backgroundColor" to "#ffffff")), "drawer-right" to _pS(_uM("position" to "fixed", "right" to 0, "top" to 0, "bottom" to 0, "width" to "75%", "backgroundColor" to "#ffffff")), "attr-bar" to _pS(_uM("height" to "8rpx", "backgroundColor" to "#2f8f73")), "map-box" to _pS(_uM("position" to "relative", "height" to "300rpx")), "map-point" to _uM("" to _uM("position" to "absolute", "fontSize" to "20rpx"), ".current" to _uM("color" to "#c84040")), "log-popup" to _pS(_uM("position" to "fixed", "left" to "40rpx", "right" to "40rpx", "top" to "25%", "backgroundColor" to "#ffffff")), "log-scroll" to _pS(_uM("height" to "50vh")), "log-line" to _uM(".up" to _uM("color" to "#2f8f73"), ".down" to _uM("color" to "#c84040")))
            }
    }
}

// ==================== Game state ====================

/** Other names a game state's top-level parts come under, and the name the page reads. */
val gameStateKeyAliases: kotlin.collections.Map<String, String> = mapOf(
    "game_time" to "游戏时间", "gameTime" to "游戏时间", "time" to "游戏时间", "时间" to "游戏时间",
    "base_info" to "基础信息", "basic_info" to "基础信息", "baseInfo" to "基础信息", "基本信息" to "基础信息", "角色信息" to "基础信息",
    "attributes" to "天赋属性", "talents" to "天赋属性", "talent_attributes" to "天赋属性", "天赋" to "天赋属性", "属性" to "天赋属性",
    "world_attributes" to "世界属性", "worldAttributes" to "世界属性",
    "status_effects" to "状态效果", "statusEffects" to "状态效果", "effects" to "状态效果", "状态" to "状态效果",
    "inventory" to "背包", "bag" to "背包", "物品栏" to "背包",
    "map" to "地图",
    "npcs" to "NPC", "npc" to "NPC", "NPC列表" to "NPC", "人物" to "NPC"
)

/**
 * A function, so each call gives fresh default objects and no two states share one.
 */
fun gameStateDefaults(): List<Pair<String, Any>> = listOf("游戏时间" to "", "基础信息" to UTSJSONObject(), "天赋属性" to UTSJSONObject(), "世界属性" to UTSJSONObject(),
    "状态效果" to _uA<Any>(), "背包" to UTSJSONObject(), "地图" to UTSJSONObject(), "NPC" to _uA<Any>())

/** The game's words and their English names, for showing paths and actions in English. */
val gameWordNames: List<Pair<String, String>> = listOf("游戏时间" to "Game Time", "基础信息" to "Basic Info", "天赋属性" to "Talents", "世界属性" to "World Attributes",
    "状态效果" to "Status Effects", "背包" to "Inventory", "地图" to "Map", "货币" to "Currency", "物品" to "Items", "当前位置" to "Location", "位置" to "Location",
    "好感度" to "Affinity", "幸运" to "Luck", "运气" to "Luck", "魅力" to "Charm", "体质" to "Physique", "智力" to "Intelligence", "姓名" to "Name", "性别" to "Gender",
    "年龄" to "Age", "种族" to "Race", "寿命" to "Lifespan", "数量" to "Count", "名称" to "Name")

/** The first of the keys that holds a value other than null or "". */
fun pickField(obj: Any?, vararg keys: String): Any? {
    // The keys are tried in order; 0 and false count as values, only null and "" are passed over.
    for (key in keys) {
        val v = readField(obj, key)
        if (v != null && v != "") {
            return v
        }
    }
    return null
}

/** A path token as shown: an index as a position, a game word (under any of its names) in the current language. */
fun gen_displayPathToken(raw: String): String {
    // Any alias maps to its canonical name first, so "inventory" shows as "Inventory" in English,
    // like "背包".
    val token = gameStateKeyAliases[raw] ?: raw
    val n = parseInt(token)
    // A token that does not parse gives NaN, which is not equal to itself. "03" does not match "3"
    // and stays a name; "0" shows as position 1.
    if (numberEquals(n, n) && n.toString(10) == token) {
        return gen_lt_fn("第" + (n + 1).toString(10) + "项", "#" + (n + 1).toString(10))
    }
    // Outside English, or for a word with no English name, the token shows as it is.
    return if (isEnglishLocale()) gameWordNames.firstOrNull { it.first == token }?.second ?: token else token
}

fun gen_replaceAllText_fn(text: String, search: String, replacement: String): String {
    // An empty search returns the text unchanged rather than splitting between every character.
    if (search == "") {
        return text
    }
    return text.split(search).joinToString(replacement)
}

/** In English, the game's words in a player's action show under their English names. */
fun gen_localizeActionTextForDisplay_fn(replaceAllText: KFunction<String>, input: String): String {
    if (!isEnglishLocale()) {
        return input
    }
    val replace = replaceAllText as (String, String, String) -> String
    var out = input
    // Longer words are replaced first, so "当前位置" becomes "Location" rather than "当前Location".
    gameWordNames.sortedByDescending { it.first.length }.forEach { out = replace(out, it.first, it.second) }
    return out
}

fun gen_localizePathForDisplay_fn(splitPathTokens: KFunction<UTSArray<String>>, displayPathToken: KFunction<String>, input: String): String {
    val display = displayPathToken as (String) -> String
    return (splitPathTokens as (String) -> UTSArray<String>)(input).map(fun(t: String): String {
        return display(t)
    }).join(" › ")
}

fun gen_isWhitespaceChar_fn(ch: String): Boolean {
    // Covers the ideographic space and the no-break space as well as ASCII whitespace.
    return ch == " " || ch == "\t" || ch == "\n" || ch == "\r" || ch == "\u3000" || ch == "\u00a0"
}

fun gen_isLifespanName_fn(name: String): Boolean {
    // Trimmed and lower-cased first, so " Lifespan" matches.
    val n = name.trim().toLowerCase()
    return n == "寿命" || n == "寿元" || n == "剩余寿命" || n == "lifespan"
}

/** The NPC part as a list: a list itself, a list under 列表/list/npcs, or a map of name to record. */
fun gen_resolveNpcList_fn(raw: Any?): UTSArray<Any> {
    if (UTSArray.isArray(raw)) {
        // Null entries are dropped from a list given directly.
        return UTSArray((raw as List<Any?>).filterNotNull())
    }
    val inner = pickField(raw, "列表", "list", "npcs", "items")
    if (UTSArray.isArray(inner)) {
        return UTSArray((inner as List<Any?>).filterNotNull())
    }
    val out = _uA<Any>()
    if (raw is UTSJSONObject) {
        // For a map of records, a record without a name is given its key under 名称. This changes
        // the record in the state itself; values that are not records are skipped.
        raw.keys().forEach(fun(key: String) {
            val v = raw[key]
            if (v is UTSJSONObject) {
                if (pickField(v, "名称", "姓名", "name") == null) {
                    v["名称"] = key
                }
                out.push(v)
            }
        })
    }
    return out
}

fun gen_formatEntryMeta_fn(seconds: Number, entries: Number): String {
    val count = gen_lt_fn(entries.toString(10) + " 条记录", entries.toString(10) + " log entries")
    // A time of 0 seconds or less shows only the log count.
    return if (seconds > 0) gen_lt_fn("用时 " + seconds.toString(10) + " 秒", seconds.toString(10) + "s") + " · " + count else count
}

fun gen_resolveActiveLocalId_fn(localId: ObjectRef<String>): String {
    return localId.element.trim()
}

fun gen_restoreScrollPosition_fn(scrollTop: Ref<Number>, lastScrollTop: ObjectRef<Number>) {
    // onLoad and the scroll handler keep lastScrollTop up to date, so this returns to where the
    // player was.
    scrollTop.value = lastScrollTop.element
}

fun gen_readStoryFontSize_fn(storyFontSizeKey: String): Number {
    // A missing value is passed on as "", leaving the default to normalizeStoryFontSize.
    return normalizeStoryFontSize(uni_getStorageSync(storyFontSizeKey) ?: "")
}

fun gen_readStoryFontFamily_fn(storyFontFamilyKey: String): String {
    return normalizeStoryFontFamily(uni_getStorageSync(storyFontFamilyKey) ?: "")
}

fun gen_refreshStoryTextPrefs_fn(storyFontSize: Ref<Number>, readStoryFontSize: KFunction<Number>, storyFontFamily: Ref<String>, readStoryFontFamily: KFunction<String>) {
    // Both preferences are read again on each call, so changes made on other pages apply.
    storyFontSize.value = (readStoryFontSize as () -> Number)()
    storyFontFamily.value = (readStoryFontFamily as () -> String)()
}

/** Leaves the page; while a reply is being generated, only after the player confirms. */
fun gen_goBack_fn(isTyping: Ref<Boolean>, lt: KFunction<String>, setRequestKind: KFunction<Unit>) {
    if (!isTyping.value) {
        uni_navigateBack(null)
        return
    }
    val ltf = lt as (String, String) -> String
    // The modal asks before leaving during a reply; a cancel leaves everything running.
    uni_showModal(ShowModalOptions(title = ltf("提示", "Notice"), content = ltf("AI 正在生成回复，确定离开吗？", "The AI is still replying. Leave anyway?"), success = fun(res) {
        if (res.confirm) {
            (setRequestKind as (String) -> Unit)("")
            uni_navigateBack(null)
        }
    }))
}

/** Reads the game's local save into the page: state (under its usual names), memory, story, options and panel. */
fun gen_loadSave_fn(localId: ObjectRef<String>, gameStateRef: Ref<Any>, normalizeGameStateAliases: KFunction<UTSJSONObject>, memoryRef: Ref<Any>, ensureMemoryShape: KFunction<UTSJSONObject>, chatHistoryRef: Ref<UTSArray<Any>>, characterId: ObjectRef<Number>, optionsRef: Ref<UTSArray<String>>, panelRef: Ref<PanelData>) {
    val save = readLocalSave(localId.element)
    // Without a save, the page keeps its empty state and shows a toast.
    if (save == null) {
        console.log("[game.load] no save local_id=" + localId.element)
        uni_showToast(ShowToastOptions(title = gen_lt_fn("未找到存档", "Save not found"), icon = "none"))
        return
    }
    val state = (normalizeGameStateAliases as (Any?) -> UTSJSONObject)(save["game_state"])
    gameStateRef.value = state
    memoryRef.value = (ensureMemoryShape as (Any?) -> UTSJSONObject)(save["memory"])
    val history = save["chat_history"]
    // History nulls are dropped, and anything that is not a list gives an empty story.
    chatHistoryRef.value = if (UTSArray.isArray(history)) UTSArray((history as List<Any?>).filterNotNull()) else _uA()
    // A character id from the query wins; the save's is used only when the query gave none.
    if (characterId.element <= 0) {
        characterId.element = toInt(save["character_id"], 0)
    }
    val options = save["options"]
    optionsRef.value = if (UTSArray.isArray(options)) UTSArray((options as List<Any?>).map { toText(it) }) else _uA()
    // The panel is built from the normalized state, so it always finds the canonical names.
    panelRef.value = gen_buildPanelData_fn(state)
    console.log("[game.load] local_id=" + localId.element + " entries=" + chatHistoryRef.value.length.toString(10))
}

private fun entriesOf(obj: Any?): List<Pair<String, Any?>> {
    // Anything that is not an object gives no entries, so a malformed part just shows empty.
    return if (obj is UTSJSONObject) obj.keys().map { it to obj[it] } else emptyList()
}

private fun itemsOf(raw: Any?): List<Any> {
    return if (UTSArray.isArray(raw)) (raw as List<Any?>).filterNotNull() else emptyList()
}

/**
 * 7 gives "07", 12 stays "12", and a missing hour, passed in as 0, gives "00".
 */
private fun pad2(n: Any?): String {
    val s = toText(n)
    return if (s.length == 1) "0" + s else s
}

private fun coordOf(p: Any?): Pair<Number, Number>? {
    // Accepts [x, y] under 坐标, coordinate or position, an object there with x and y, or x and y on
    // the record itself; {坐标: [3, 4]} gives (3, 4).
    val c = pickField(p, "坐标", "coordinate", "position")
    val x = if (UTSArray.isArray(c)) (c as List<*>).getOrNull(0) else pickField(c ?: p, "x", "X")
    val y = if (UTSArray.isArray(c)) (c as List<*>).getOrNull(1) else pickField(c ?: p, "y", "Y")
    val nx = parseFloat(toText(x))
    val ny = parseFloat(toText(y))
    // Either coordinate failing to parse gives NaN, and then no coordinate at all.
    return if (numberEquals(nx, nx) && numberEquals(ny, ny)) nx to ny else null
}

/** The state panel, built from a normalized game state. */
fun gen_buildPanelData_fn(state: UTSJSONObject): PanelData {
    val time = state["游戏时间"]
    // {年: 3, 月: 5, 日: 1, 时: 8, 分: 0} gives a clock of "08:00"; a time that is not a record is
    // shown as text.
    val gameTimeText = if (time is UTSJSONObject) {
        val y = toText(pickField(time, "年", "year"))
        val m = toText(pickField(time, "月", "month"))
        val d = toText(pickField(time, "日", "day"))
        val clock = pad2(pickField(time, "时", "hour") ?: 0) + ":" + pad2(pickField(time, "分", "minute") ?: 0)
        gen_lt_fn("第" + y + "年" + m + "月" + d + "日 " + clock, "Year " + y + ", " + m + "/" + d + " " + clock)
    } else toText(time)
    val base = state["基础信息"]
    val map = state["地图"]
    // The map's current location is preferred to the one in the basic info.
    val current = toText(pickField(map, "当前位置", "current", "location") ?: pickField(base, "位置", "当前位置", "location"))
    val coreInfo = _uA<WorldAttrItem>()
    // The location keys are left out of the core info because the top bar and panel show the
    // location on their own.
    entriesOf(base).forEach { (k, v) ->
        if (k != "位置" && k != "当前位置" && k != "location" && k != "坐标") coreInfo.push(WorldAttrItem(k, toText(v)))
    }
    val worldAttrs = _uA<WorldAttrItem>()
    entriesOf(state["世界属性"]).forEach { (k, v) ->
        val text = if (v is UTSJSONObject) toText(pickField(v, "当前", "current", "value")) + "/" + toText(pickField(v, "最大", "max")) else toText(v)
        if (gen_isLifespanName_fn(k)) coreInfo.push(WorldAttrItem(k, text)) else worldAttrs.push(WorldAttrItem(k, text))
    }
    val attrs = _uA<AttrItem>()
    // A talent without its own max is on character creation's scale.
    entriesOf(state["天赋属性"]).forEach { (k, v) ->
        val value = toInt(if (v is UTSJSONObject) pickField(v, "当前", "current", "value") else v, 0)
        // A talent without its own max gets ATTR_MAX.
        attrs.push(AttrItem(k, value, toInt(if (v is UTSJSONObject) pickField(v, "最大", "max") else null, ATTR_MAX)))
    }
    val bag = state["背包"]
    val currencies = _uA<CurrencyItem>()
    entriesOf(pickField(bag, "货币", "currency", "currencies")).forEach { (k, v) -> currencies.push(CurrencyItem(k, toInt(v, 0))) }
    val items = _uA<InventoryItem>()
    // The bag may be a list itself or hold its items under 物品 or items; bare strings are items
    // with a count of 1.
    itemsOf(if (UTSArray.isArray(bag)) bag else pickField(bag, "物品", "items")).forEach {
        if (it is String) items.push(InventoryItem(it, 1, ""))
        else items.push(InventoryItem(toText(pickField(it, "名称", "name")), toInt(pickField(it, "数量", "count"), 1), toText(pickField(it, "描述", "description", "desc"))))
    }
    val points = _uA<MapPointItem>()
    itemsOf(pickField(map, "地点", "locations", "points")).forEach {
        val c = coordOf(it)
        // Points without a usable coordinate are left out of the map.
        if (c != null) points.push(MapPointItem(toText(pickField(it, "名称", "name")), c.first, c.second, toText(pickField(it, "描述", "description"))))
    }
    val minX = points.minOfOrNull { it.x.toDouble() } ?: 0.0
    val maxX = points.maxOfOrNull { it.x.toDouble() } ?: 0.0
    val minY = points.minOfOrNull { it.y.toDouble() } ?: 0.0
    val maxY = points.maxOfOrNull { it.y.toDouble() } ?: 0.0
    val renderPoints = points.map(fun(p: MapPointItem): MapRenderPoint {
        // Coordinates are spread over the points' bounding box: x of 0, 10 and 20 gives 0%, 50%
        // and 100%. When all x are equal, every point sits at 50%.
        val left = if (maxX > minX) (p.x.toDouble() - minX) / (maxX - minX) * 100 else 50.0
        val top = if (maxY > minY) (p.y.toDouble() - minY) / (maxY - minY) * 100 else 50.0
        return MapRenderPoint(p.name, Math.round(left).toString(10) + "%", Math.round(top).toString(10) + "%", p.name == current)
    })
    val here = points.find(fun(p: MapPointItem): Boolean {
        return p.name == current
    })
    // The coordinate comes from the map, then the basic info, then the point named like the
    // current location.
    val hereCoord = coordOf(map) ?: coordOf(base) ?: if (here != null) here.x to here.y else null
    val npcs = _uA<NpcItem>()
    gen_resolveNpcList_fn(state["NPC"]).forEach {
        // Affinity is clamped here, so every colour and width drawn from it stays in range.
        npcs.push(NpcItem(toText(pickField(it, "名称", "姓名", "name")), GenPagesGamePlay.setupLambda101GenClampAffinityFn(pickField(it, "好感度", "好感", "affinity") ?: 0),
            toText(pickField(it, "关系", "身份", "relation")), toText(pickField(it, "描述", "description", "状态"))))
    }
    val effects = _uA<EffectItem>()
    itemsOf(state["状态效果"]).forEach {
        if (it is String) effects.push(EffectItem(it, "", ""))
        else effects.push(EffectItem(toText(pickField(it, "名称", "name")), toText(pickField(it, "描述", "效果", "description")), toText(pickField(it, "剩余", "剩余回合", "持续", "duration"))))
    }
    // The coordinate text is "(x, y)", or "" when there is none.
    return PanelData(gameTimeText, current, if (hereCoord != null) "(" + hereCoord.first.toString(10) + ", " + hereCoord.second.toString(10) + ")" else "",
        attrs, coreInfo, worldAttrs, currencies, items, points, renderPoints, MapCurrentPoint(current, hereCoord?.first ?: 0, hereCoord?.second ?: 0), npcs, effects)
}

// ==================== Memory and retrieval ====================

open class RagSearchResult(var id: Number, var text: String, var score: Number) : UTSObject()

/** Retrieval is kept per character (per save when the character is not known). */
fun gen_getRagStoreKey_fn(localId: ObjectRef<String>, characterId: ObjectRef<Number>): String {
    /**
     * Character 12 gives "game_rag_12". Saves of one character share a store; without a character,
     * the save id is used.
     */
    return "game_rag_" + (if (characterId.element > 0) characterId.element.toString(10) else localId.element)
}

/** A retrieval store: { enabled, items: [{ id (history index), text, vector }] }. */
fun readRagStore(key: String): UTSJSONObject {
    val raw = uni_getStorageSync(key)
    // A missing or malformed store gives a new object with an empty item list, which callers
    // change and write back.
    val store = if (raw is UTSJSONObject) raw else UTSJSONObject()
    if (!UTSArray.isArray(store["items"])) {
        store["items"] = _uA<Any>()
    }
    return store
}

fun gen_loadRagState_fn(getRagStoreKey: KFunction<String>, ragEnabled: Ref<Boolean>, warmUpRag: KFunction<UTSPromise<Unit>>) {
    val key = (getRagStoreKey as () -> String)()
    // Only a stored true turns retrieval on; the warm-up then embeds any turns still missing.
    ragEnabled.value = readRagStore(key)["enabled"] == true
    if (ragEnabled.value) {
        (warmUpRag as (String) -> UTSPromise<Unit>)(key)
    }
}

/** The backend's vectors for the texts, in order; rejects when it gives none. */
fun requestEmbeddings(texts: UTSArray<String>): UTSPromise<UTSArray<Any?>> {
    return wrapUTSPromise(suspend {
        val res = await(apiRequest("POST", "/api/game/embedding", _uO("texts" to texts)))
        val vectors = readField(res.data, "vectors")
        // A vector count that differs from the text count rejects, so callers can pair vectors
        // with texts by position.
        if (res.statusCode != 200 || !UTSArray.isArray(vectors) || (vectors as List<Any?>).size != texts.size) {
            throw UTSError(errorDetail(res))
        }
        UTSArray(vectors)
    })
}

// ==================== Sending ====================

open class GameCommand(var action: String, var path: String, var value: Any?) : UTSObject()

/** The state before a turn: what rolling back restores. */
open class RollbackSnapshot(var game_state: Any, var memory: Any, var chat_history: UTSArray<Any>, var options: UTSArray<String>) : UTSObject()

/**
 * How many turns can be undone; doSend and loadRollbackStack both cut the stack to this size.
 */
val MAX_ROLLBACK_STEPS: Number = 10

/** A copy through JSON, so later changes to either side stay apart. */
fun deepCopy(value: Any?): Any {
    // JSON keeps only plain data; null gives a new empty object.
    return JSON.parse(JSON.stringify(value)) ?: UTSJSONObject()
}

fun gen_isHexChar_fn(ch: String): Boolean {
    // Exactly one character long, and a hex digit in either case.
    return ch.length == 1 && "0123456789abcdefABCDEF".indexOf(ch) >= 0
}

/** Streaming is on unless the game settings turned it off. */
fun gen_readStreamingEnabled_fn(streamingKey: String): Boolean {
    return readStreamingEnabled(streamingKey)
}

val CHAT_PROVIDER_ID_KEY = "game_chat_provider_id"

/** The chat model the player picked on the model page; 0 lets the backend choose. */
fun gen_getPreferredChatProviderId_fn(): Number {
    // Anything stored that is not a number gives 0.
    return toInt(uni_getStorageSync(CHAT_PROVIDER_ID_KEY), 0)
}

fun toChatResult(data: Any?): ChatResult? {
    // Without a reply field there is no result, and callers fall back.
    val reply = readField(data, "reply") ?: return null
    val options = readField(data, "options")
    val commands = readField(data, "commands")
    // Options are kept only as a list, commands lose their nulls, and a missing summary gives "".
    return ChatResult(toText(reply), if (options is UTSArray<*>) options as UTSArray<String> else _uA(), if (commands is UTSArray<*>) UTSArray(commands.filterNotNull()) else _uA(), toText(readField(data, "short_summary")))
}

/** The whole answer of a finished stream; a cut-off answer keeps the reply it got so far. */
fun gen_parseStreamDoneData_fn(extractPartialReply: KFunction<String>, raw: Any): Any {
    // A string is parsed as JSON; when that parse yields no reply, the reply is pulled from the
    // raw text as far as it got, with no options or commands.
    val data = if (raw is String) JSON.parse(raw) else raw
    return toChatResult(data) ?: ChatResult((extractPartialReply as (String) -> String)(toText(raw)), _uA(), _uA(), "")
}

private fun childOf(node: Any?, token: String): Any? {
    if (node is UTSArray<*>) {
        val i = parseInt(token)
        // In a list, a numeric token picks by index and any other token picks the entry with that
        // name, so "NPC.师姐" reaches the NPC so named.
        return if (numberEquals(i, i) && i.toString(10) == token) node.getOrNull(i.toInt()) else node.find { toText(pickField(it, "名称", "姓名", "name")) == token }
    }
    return readField(node, token)
}

@Suppress("UNCHECKED_CAST")
private fun setChild(node: Any?, token: String, value: Any?) {
    if (node is UTSJSONObject) {
        // In an object, the key is set; in a list, the entry childOf finds is replaced, and a
        // token that finds none changes nothing.
        node[token] = value
    } else if (node is UTSArray<*>) {
        val i = (node as UTSArray<Any?>).indexOf(childOf(node, token))
        if (i >= 0) node[i] = value
    }
}

/**
 * Applies one command to the state and returns the value it replaced. set puts the value at the
 * path; add adds a number, or appends to a list; push appends; remove takes one of a named thing
 * from a list (one of its count first), or clears the path. A list's entry is named by its index
 * or its name, e.g. "NPC.师姐.好感度".
 */
@Suppress("UNCHECKED_CAST")
fun applyGameCommand(state: UTSJSONObject, cmd: GameCommand): Any {
    // Paths are split like display paths, so "背包.物品[0]" gives three tokens.
    val tokens = GenPagesGamePlay.`setup$lambda$101$gen_splitPathTokens_fn`(cmd.path)
    if (tokens.length == 0) {
        return ""
    }
    // Only the first token is mapped to its canonical name; deeper tokens must match as they are.
    tokens[0] = gameStateKeyAliases[tokens[0]] ?: tokens[0]
    var node: Any? = state
    for (i in 0 until tokens.size - 1) {
        var next = childOf(node, tokens[i])
        // Missing steps on the way are created as empty objects. "背包.货币.金币" with no 货币 creates it.
        if (next == null) {
            next = UTSJSONObject()
            setChild(node, tokens[i], next)
        }
        node = next
    }
    val key = tokens[tokens.size - 1]
    val old = childOf(node, key)
    when (cmd.action) {
        "add", "push" -> if (cmd.action == "add" && cmd.value is Number && !UTSArray.isArray(old)) setChild(node, key, toNumber(old) + cmd.value as Number) else setChild(node, key, (if (UTSArray.isArray(old)) old as UTSArray<Any?> else _uA<Any?>()).concat(_uA(cmd.value)))
        "remove" -> if (UTSArray.isArray(old)) {
            val list = old as UTSArray<Any?>
            val name = toText(pickField(cmd.value, "名称", "name") ?: cmd.value)
            // The entry to remove is the value itself or the one with the same name.
            val hit = list.find { it == cmd.value || toText(pickField(it, "名称", "name") ?: it) == name }
            val count = toInt(readField(hit, "数量"), 1)
            // {名称: "Potion", 数量: 3} loses one and keeps 数量 2; an entry with a count of 1, or none,
            // is taken out of the list.
            if (hit is UTSJSONObject && count > 1) hit["数量"] = count - 1 else if (hit != null) list.remove(hit)
        } else setChild(node, key, null)
        else -> setChild(node, key, cmd.value)
    }
    // The old value is returned for the log line, or "" when there was none.
    return old ?: ""
}

/** Applies an answer: commands (one log line each) to the state, the reply to the story, the options, the panel, the save, then the memory. */
fun gen_handleAiResult_fn(normalizeGameStateAliases: KFunction<UTSJSONObject>, parseOptions: KFunction<UTSArray<String>>, optionsRef: Ref<UTSArray<String>>, chatHistoryRef: Ref<UTSArray<Any>>, logPopupManualOpened: Ref<Boolean>, logPopupIndex: Ref<Number?>, gameStateRef: Ref<Any>, memoryRef: Ref<Any>, saveToLocal: KFunction<Unit>, clearPendingRestore: KFunction<Unit>, setRequestKind: KFunction<Unit>, updateMemoryAfterDialogue: KFunction<UTSPromise<Unit>>, buildCommandLog: KFunction<String>, panelRef: Ref<PanelData>, content: Any, raw: Any): UTSPromise<Unit> {
    return wrapUTSPromise(suspend {
        val normalize = normalizeGameStateAliases as (Any?) -> UTSJSONObject
        // The result comes from the parsed answer, from raw parsed again, or else an empty reply.
        val result = (content as? ChatResult) ?: toChatResult(content) ?: toChatResult(JSON.parse(toText(raw))) ?: ChatResult("", _uA(), _uA(), "")
        // Commands work on a copy, and gameStateRef gets the new state only after all of them are
        // applied.
        val state = normalize(deepCopy(gameStateRef.value))
        val logs = _uA<String>()
        result.commands.forEach(fun(c: Any) {
            val cmd = GameCommand(toText(pickField(c, "action", "op", "type")), toText(pickField(c, "path", "key")), readField(c, "value"))
            // A command without a path is skipped and leaves no log line.
            if (cmd.path != "") {
                logs.push((buildCommandLog as (GameCommand, Any) -> String)(cmd, applyGameCommand(state, cmd)))
            }
        })
        val history = chatHistoryRef.value
        val last = if (history.length > 0) history[history.length - 1] else null
        // The memory line pairs the reply with the action only when the last entry is the
        // player's.
        val action = if (toText(readField(last, "role")) == "user") toText(readField(last, "content")) else ""
        // The time since the action was sent, in whole seconds: an action sent 12 400 ms earlier
        // gives 12.
        val seconds = Math.round((Date.now() - toNumber(readField(last, "at") ?: Date.now())) / 1000)
        chatHistoryRef.value = history.concat(_uA(_uO("role" to "assistant", "content" to result.reply, "logs" to logs, "seconds" to seconds)))
        optionsRef.value = (parseOptions as (Any) -> UTSArray<String>)(result.options)
        gameStateRef.value = normalize(state)
        panelRef.value = gen_buildPanelData_fn(gameStateRef.value as UTSJSONObject)
        // Any open log popup is closed, as the entries it pointed at are about to change.
        logPopupManualOpened.value = false
        logPopupIndex.value = -1
        (saveToLocal as () -> Unit)()
        (clearPendingRestore as () -> Unit)()
        console.log("[game.send] reply " + result.reply.length.toString(10) + " chars, " + logs.length.toString(10) + " commands")
        (setRequestKind as (String) -> Unit)("summary")
        try {
            // The short summary is preferred as the outcome, and the reply is used when there is
            // none.
            await((updateMemoryAfterDialogue as (String, String, Any) -> UTSPromise<Unit>)(action, if (result.short_summary != "") result.short_summary else result.reply, state["NPC"] ?: _uA<Any>()))
        } catch (e: Throwable) {
            console.log("[game.memory] update failed " + e.message)
        }
        (saveToLocal as () -> Unit)()
        (setRequestKind as (String) -> Unit)("")
    })
}

fun gen_loadRollbackStack_fn(rollbackStack: ObjectRef<UTSArray<RollbackSnapshot>>, syncRollbackStackSize: KFunction<Unit>, localId: ObjectRef<String>, rollbackStackKey: KFunction<String>) {
    // Nothing is read without a save id, and the stack then starts empty.
    val raw = if (localId.element != "") uni_getStorageSync((rollbackStackKey as () -> String)()) else null
    rollbackStack.element = UTSArray((if (raw is List<*>) raw else emptyList<Any?>()).filterNotNull().map {
        // Snapshots are rebuilt field by field with defaults, so a damaged stored entry still
        // restores something; only the newest MAX_ROLLBACK_STEPS are kept.
        RollbackSnapshot(readField(it, "game_state") ?: UTSJSONObject(), readField(it, "memory") ?: UTSJSONObject(), UTSArray((readField(it, "chat_history") as? List<Any?> ?: emptyList()).filterNotNull()),
            UTSArray((readField(it, "options") as? List<Any?> ?: emptyList()).map { o -> toText(o) }))
    }.takeLast(MAX_ROLLBACK_STEPS.toInt()))
    (syncRollbackStackSize as () -> Unit)()
}

fun gen_restoreFromSnapshot_fn(gameStateRef: Ref<Any>, normalizeGameStateAliases: KFunction<UTSJSONObject>, memoryRef: Ref<Any>, ensureMemoryShape: KFunction<UTSJSONObject>, chatHistoryRef: Ref<UTSArray<Any>>, localId: ObjectRef<String>, characterId: ObjectRef<Number>, optionsRef: Ref<UTSArray<String>>, saveToLocal: KFunction<Unit>, panelRef: Ref<PanelData>, snap: RollbackSnapshot) {
    // The snapshot is copied before use, so it stays intact for any later restore.
    val state = (normalizeGameStateAliases as (Any?) -> UTSJSONObject)(deepCopy(snap.game_state))
    gameStateRef.value = state
    memoryRef.value = (ensureMemoryShape as (Any?) -> UTSJSONObject)(deepCopy(snap.memory))
    chatHistoryRef.value = UTSArray(snap.chat_history)
    optionsRef.value = UTSArray(snap.options)
    panelRef.value = gen_buildPanelData_fn(state)
    (saveToLocal as () -> Unit)()
    // The turns taken back leave the retrieval store too.
    val ragKey = gen_getRagStoreKey_fn(localId, characterId)
    val rag = readRagStore(ragKey)
    rag["items"] = (rag["items"] as UTSArray<Any?>).filter(fun(item: Any?): Boolean {
        // A snapshot with 4 entries keeps items with ids 0 to 3; the reply at 5 from the undone
        // turn goes.
        return toInt(readField(item, "id"), 0) < snap.chat_history.length
    })
    uni_setStorageSync(ragKey, rag)
    console.log("[game.rollback] local_id=" + localId.element + " character_id=" + characterId.element.toString(10) + " entries=" + snap.chat_history.length.toString(10))
}

/** Stops the reply being generated: the stream is closed, its partial reply dropped and the turn rolled back. */
fun gen_requestStopGenerating_fn(isTyping: Ref<Boolean>, isSummaryRequestActive: ComputedRef<Boolean>, ltFn: KFunction<String>, stopRequested: BooleanRef, activeSendSeq: ObjectRef<Number>, closeChatSocketIfNeeded: KFunction<Unit>, streamingContent: Ref<String>, rawStreamBuffer: ObjectRef<String>, streamNarrativeStarted: BooleanRef, rollbackOnFailure: KFunction<Unit>, setRequestKind: KFunction<Unit>, userScrolled: BooleanRef, scrollToBottom: KFunction<Unit>) {
    val ltf = ltFn as (String, String) -> String
    if (!isTyping.value) {
        return
    }
    // A memory update cannot be stopped; the toast asks the player to wait instead.
    if (isSummaryRequestActive.value) {
        uni_showToast(ShowToastOptions(title = ltf("正在整理记忆，请稍候", "Saving memory, one moment"), icon = "none"))
        return
    }
    stopRequested.element = true
    // The sequence is raised before the rollback, so the running dispatch's own failure handling
    // does nothing afterwards.
    activeSendSeq.element = activeSendSeq.element + 1
    (closeChatSocketIfNeeded as () -> Unit)()
    streamingContent.value = ""
    rawStreamBuffer.element = ""
    streamNarrativeStarted.element = false
    (rollbackOnFailure as () -> Unit)()
    (setRequestKind as (String) -> Unit)("")
    // The view follows the story again and scrolls to its end.
    userScrolled.element = false
    (scrollToBottom as () -> Unit)()
    uni_showToast(ShowToastOptions(title = ltf("已停止生成", "Stopped"), icon = "none"))
}
