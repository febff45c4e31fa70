/*
 * Runs a four-step character creation page. The setup function keeps the form in reactive refs,
 * builds each handler from small companion and top-level functions, and returns a render function
 * that draws the step chosen by currentStep. The world list comes from getWorlds and is sorted,
 * then filtered to subscribed or official worlds. The selected world supplies the startup options
 * and the attribute schema, and the AI can replace those options on request. On the last step
 * doCreate sends the form under a request id that stays fixed while the form is unchanged, and it
 * retries one timeout. It then merges the returned opening into a default game state, writes that
 * state as the first local save and opens the game page. The counters worldReqSeq,
 * backgroundReqSeq and creationTimerVersion let only the newest request or ticker change the page.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import uts.sdk.modules.DCloudUniPrompt.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import kotlin.reflect.KFunction

// The AI providers the user prefers for tools and for start-ups; none (0) lets the server choose.
val PREFERRED_TOOL_PROVIDER_KEY = "preferred_tool_provider_id"
/**
 * Both keys are read with toInt and a fallback of 0, so a missing or unreadable stored value means
 * no preference.
 */
val PREFERRED_STARTUP_PROVIDER_KEY = "preferred_startup_provider_id"

// Each talent attribute (luck, charm, physique, intelligence) lies between these bounds.
val ATTR_MIN: Number = 1
val ATTR_MAX: Number = 10
/**
 * The starting value of every attribute ref, and the fallback normalizeAttrValue uses when a shown
 * value does not parse.
 */
val ATTR_DEFAULT: Number = 5

/**
* Character creation in a world: choose the world, the identity, the talent attributes and a
* startup background, then the AI starts the game up, its first local save is written and the game
* page opens.
*/
open class GenPagesCharacterCreate : Page {
  constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
  companion object {
    @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE", "UNCHECKED_CAST")
    var setup: (__props: GenPagesCharacterCreate) -> Any? = fun(__props): Any? {
      val __ins = getCurrentInstance()!!
      val _ctx = __ins.proxy as GenPagesCharacterCreate
      val isDark = computed(fun(): Boolean {
        return isDarkTheme()
      })
      val ltOf = Lt()
      val lt = ::gen_lt_fn
      // translate and lt are the same function. Both names are handed to helpers that expect a
      // (zh, en) pair and return the text for the current language.
      val translate = lt
      // Runs from 0 to 3 in the order of the step labels: world, identity, talents, background.
      // Only nextStep and prevStep write it.
      val currentStep = ref<Number>(0)
      val availableWorlds = ref(_uA<Any>())
      // 0 means no world. onLoad may set an id from the route before the list arrives, and
      // selectedWorld stays null until that id is present in availableWorlds.
      val selectedWorldId = ref<Number>(0)
      val charName = ref("")
      // Holds the stored value "男" or "女". displayGender translates it only for the screen, so the
      // request parameters and the signature carry the untranslated value.
      val charGender = ref("男")
      val charRace = ref("")
      // The age stays as raw input text. parseIntOr turns it into a number wherever it is used,
      // with 16 as the fallback.
      val charAge = ref("16")
      val luckValue = ref<Number>(ATTR_DEFAULT)
      val charmValue = ref<Number>(ATTR_DEFAULT)
      val physiqueValue = ref<Number>(ATTR_DEFAULT)
      val intelligenceValue = ref<Number>(ATTR_DEFAULT)
      // Empty means no AI options have been generated. startupOptions then falls back to the
      // selected world's own options.
      val backgroundOptions = ref(_uA<Any>())
      val selectedStartupIndex = ref<Number>(0)
      // Set from the AI response's ai_generated flag, reset by onSelectWorld, and sent inside
      // StartupChoice so the server learns where the chosen background came from.
      val backgroundGeneratedByAI = ref(false)
      val loadingBackgroundOptions = ref(false)
      // While true, nextStep, prevStep and doCreate all do nothing, so one creation cannot start a
      // second one.
      val isCreatingStartup = ref(false)
      // Indexes creationStageText modulo 4. Stage 1 prepares the data, 2 is the AI at work, 3
      // builds the opening state, and 4 (like 0) shows "Entering the game".
      val creationStage = ref<Number>(0)
      val creationElapsedSeconds = ref<Number>(0)
      // These are plain Kotlin holders rather than refs. The async callbacks read them, but
      // nothing is rendered from them.
      val worldReqSeq = kotlin.jvm.internal.Ref.ObjectRef<Number>()
      worldReqSeq.element = 0
      val backgroundReqSeq = kotlin.jvm.internal.Ref.ObjectRef<Number>()
      backgroundReqSeq.element = 0
      val creationTimerVersion = kotlin.jvm.internal.Ref.ObjectRef<Number>()
      creationTimerVersion.element = 0
      // Reused across every retry of the same form and cleared only after a successful creation,
      // so a retry after a failure keeps the same id.
      val startupRequestId = kotlin.jvm.internal.Ref.ObjectRef<String>()
      startupRequestId.element = ""
      val startupRequestSignature = kotlin.jvm.internal.Ref.ObjectRef<String>()
      startupRequestSignature.element = ""
      fun gen_worldId_fn(world: Any): Number = SetupWorldId(world)
      val worldId = ::gen_worldId_fn
      fun gen_isOfficialWorld_fn(world: Any): Boolean = GenPagesCharacterCreateCompanionSetup1IsOfficialWorld1(world)
      val isOfficialWorld = ::gen_isOfficialWorld_fn
      fun gen_isSubscribedWorldId_fn(id: Number): Boolean = GenPagesCharacterCreateCompanionSetup1IsSubscribedWorldId1(id)
      // A world can take a character when it is official or subscribed on this phone. This
      // predicate filters creatableWorlds and also backs isSubscribed.
      val isWorldSubscribedOrOfficialLocalOf = IsWorldSubscribedOrOfficialLocal(worldId, isOfficialWorld, ::gen_isSubscribedWorldId_fn)
      fun gen_isWorldSubscribedOrOfficialLocal_fn(item: Any): Boolean = isWorldSubscribedOrOfficialLocalOf(item)
      val findWorldByIdOf = GenPagesCharacterCreateCompanionSetup1FindWorldById1(availableWorlds)
      fun gen_findWorldById_fn(id: Number): Any = findWorldByIdOf(id)
      // Looks the id up in availableWorlds first, so an id whose world has not loaded yet reads as
      // not subscribed.
      val isSubscribed = GenPagesCharacterCreateCompanionSetup1IsSubscribed1(::gen_findWorldById_fn, ::gen_isWorldSubscribedOrOfficialLocal_fn)
      // Only the worlds subscribed on this phone or official can take a new character.
      val creatableWorlds = computed(fun(): UTSArray<Any> {
        return availableWorlds.value.filter(isWorldSubscribedOrOfficialLocalOf)
      })
      val selectedWorld = computed(fun(): Any? {
        // Example: onLoad sets id 7 before the list arrives. findWorldById gives an empty record,
        // so selectedWorld is null and nextStep refuses with "Choose a world". Once the list holds
        // world 7, this becomes that record.
        return if (isSubscribed(selectedWorldId.value)) findWorldByIdOf(selectedWorldId.value) else null
      })
      fun gen_extractWorldItems_fn(data: Any): UTSArray<Any> = GenPagesCharacterCreateCompanionSetup1ExtractWorldItems1(data)
      val sortWorldsBySubscriptionLocalOf = GenPagesCharacterCreateSetupSortWorldsBySubscriptionLocal(worldId, isOfficialWorld)
      fun gen_sortWorldsBySubscriptionLocal_fn(worlds: UTSArray<Any>): UTSArray<Any> = sortWorldsBySubscriptionLocalOf(worlds)
      // Each call raises worldReqSeq, and a response whose number is no longer the latest is
      // dropped.
      val refreshAvailableWorlds = GenPagesCharacterCreateSetupRefreshAvailableWorlds(worldReqSeq, ::gen_extractWorldItems_fn, availableWorlds, ::gen_sortWorldsBySubscriptionLocal_fn, worldId)
      // Selecting another world clears the AI options and the chosen index, so startupOptions
      // falls back to the new world's own list.
      val onSelectWorld = GenPagesCharacterCreateSetupOnSelectWorld(selectedWorldId, backgroundOptions, selectedStartupIndex, backgroundGeneratedByAI)
      val refreshTheme = GenPagesCharacterCreateSetupRefreshTheme
      val getStepLabels = GenPagesCharacterCreateCompanionSetup1GetStepLabels1(lt)
      val stepLabels = computed(fun(): UTSArray<String> {
        return getStepLabels()
      })
      fun gen_parseIntOr_fn(value: Any?, fallback: Number): Number = GenPagesCharacterCreateSetupParseIntOr(value, fallback)
      val parseIntOr = ::gen_parseIntOr_fn
      // Slider events are read through parseIntOr, with the attribute's current value as the
      // fallback.
      val readSliderEventValueOf = GenPagesCharacterCreateSetupReadSliderEventValue(parseIntOr)
      fun gen_readSliderEventValue_fn(event: UniSliderChangeEvent, fallback: Number): Number = readSliderEventValueOf(event, fallback)
      val readSliderEventValue = ::gen_readSliderEventValue_fn
      val onLuckSliderChange = OnLuckSliderChange(luckValue, readSliderEventValue)
      val onCharmSliderChange = OnCharmSliderChange(charmValue, readSliderEventValue)
      val onPhysiqueSliderChange = OnPhysiqueSliderChange(physiqueValue, readSliderEventValue)
      val onIntelligenceSliderChange = OnIntelligenceSliderChange(intelligenceValue, readSliderEventValue)
      // adjustAttr picks the ref by its key string. The render uses the keys "luck", "charm",
      // "physique" and "intelligence", and any other key changes nothing.
      val adjustAttr = AdjustAttrFn(luckValue, charmValue, physiqueValue, intelligenceValue)
      val randomizeAttributes = GenPagesCharacterCreateSetupRandomizeAttributes(luckValue, charmValue, physiqueValue, intelligenceValue)
      val normalizeAttrValue = NormalizeAttrValue(parseIntOr)
      val attrPercent = AttrPercentFn
      val displayGender = DisplayGenderFn(translate)
      val ensureBaseInfoShape = EnsureBaseInfoShapeFn
      // The character as it will start, shown before creating it.
      val baseInfoPreview = computed(fun(): Any {
        // Age falls back to 16 here as it does in doCreate, so the summary shows the age that
        // would be sent. ensureBaseInfoShape trims the three texts.
        return ensureBaseInfoShape(_uO("姓名" to charName.value, "性别" to displayGender(charGender.value), "种族" to charRace.value, "年龄" to parseIntOr(charAge.value, 16)))
      })
      // The schema follows selectedWorld, so attribute shaping always uses the world chosen at the
      // time of the call, both for the game state and for each NPC's attributes.
      val selectedWorldAttributeSchemaOf = GenPagesCharacterCreateSetupSelectedWorldAttributeSchema(selectedWorld as ComputedRef<Any>)
      fun gen_selectedWorldAttributeSchema_fn(): UTSArray<Any> = selectedWorldAttributeSchemaOf()
      val pickSchemaTextDefaultOf = GenPagesCharacterCreateSetupPickSchemaTextDefault(lt)
      fun gen_pickSchemaTextDefault_fn(raw: Any): String = pickSchemaTextDefaultOf(raw)
      val normalizeWorldAttrBySchemaTypeOf = NormalizeWorldAttrBySchemaType(::gen_pickSchemaTextDefault_fn)
      fun gen_normalizeWorldAttrBySchemaType_fn(key: String, value: Any?, schema: Any): Any? = normalizeWorldAttrBySchemaTypeOf(key, value, schema)
      val ensureWorldAttributesShapeOf = GenPagesCharacterCreateCompanionSetup1EnsureWorldAttributesShape1(::gen_selectedWorldAttributeSchema_fn, ::gen_normalizeWorldAttrBySchemaType_fn as KFunction<Any>)
      fun gen_ensureWorldAttributesShape_fn(attrs: Any?): Any = ensureWorldAttributesShapeOf(attrs)
      val ensureWorldAttributesShape = ::gen_ensureWorldAttributesShape_fn
      val extractStartupBackgroundOptionsOf = GenPagesCharacterCreateCompanionSetup1ExtractStartupBackgroundOptions1(lt)
      fun gen_extractStartupBackgroundOptions_fn(world: Any): UTSArray<Any> = extractStartupBackgroundOptionsOf(world)
      // AI options once generated, otherwise the world's own.
      val startupOptions = computed(fun(): UTSArray<Any> {
        if (backgroundOptions.value.length > 0) {
          return backgroundOptions.value
        }
        val world = selectedWorld.value
        return if (world == null) _uA() else extractStartupBackgroundOptionsOf(world)
      })
      val selectedStartup = computed(fun(): Any? {
        val options = startupOptions.value
        val index = selectedStartupIndex.value
        // An index past the end gives null, for example 2 when only two options exist. nextStep
        // refuses null on step 3, and doCreate returns without doing anything.
        return if (index >= 0 && index < options.length) options[index] else null
      })
      val startupOption = SetupStartupOption
      val startupBackground = GenPagesCharacterCreateSetupStartupBackground
      val extractCreateErrorTextOf = GenPagesCharacterCreateCompanionSetup1ExtractCreateErrorText1(lt)
      fun gen_extractCreateErrorText_fn(err: Any): String = extractCreateErrorTextOf(err)
      val extractCreateErrorText = ::gen_extractCreateErrorText_fn
      fun gen_isTimeoutLikeError_fn(err: Any): Boolean = GenPagesCharacterCreateCompanionSetup1IsTimeoutLikeError1(err)
      val isTimeoutLikeError = ::gen_isTimeoutLikeError_fn
      val isStartupSchemaMissingErrorOf = GenPagesCharacterCreateCompanionSetup1IsStartupSchemaMissingError1(extractCreateErrorText)
      fun gen_isStartupSchemaMissingError_fn(err: Any): Boolean = isStartupSchemaMissingErrorOf(err)
      fun gen_readBoolLike_fn(value: Any?): Boolean = GenPagesCharacterCreateSetupReadBoolLike(value)
      fun gen_getPreferredToolProviderId_fn(): Number = GenPagesCharacterCreateCompanionSetup1GetPreferredToolProviderId1()
      fun gen_getPreferredStartupProviderId_fn(): Number = GenPagesCharacterCreateCompanionSetup1GetPreferredStartupProviderId1()
      val buildWorldSettingPayload = BuildWorldSettingPayloadFn(selectedWorld) as KFunction<Any>
      // Each request is given a number from backgroundReqSeq, so only the newest response or error
      // updates the options, the flags or the loading state.
      val onGenerateBackgroundOptionsOf = OnGenerateBackgroundOptions(backgroundReqSeq, selectedWorld, lt, loadingBackgroundOptions, ::gen_getPreferredToolProviderId_fn, buildWorldSettingPayload, backgroundOptions, ::gen_extractStartupBackgroundOptions_fn, selectedStartupIndex, backgroundGeneratedByAI, ::gen_readBoolLike_fn, extractCreateErrorText, isTimeoutLikeError)
      fun gen_onGenerateBackgroundOptions_fn(): UTSPromise<Unit> = onGenerateBackgroundOptionsOf()
      // The guarded entry ignores taps while loadingBackgroundOptions is true, so the button
      // starts at most one request at a time.
      val onGenerateBackgroundOptionsGuarded = OnGenerateBackgroundOptionsGuarded(loadingBackgroundOptions, ::gen_onGenerateBackgroundOptions_fn)
      val startCreateStatusOf = GenPagesCharacterCreateSetupStartCreateStatus(isCreatingStartup, creationStage, creationElapsedSeconds, creationTimerVersion)
      fun gen_startCreateStatus_fn() { startCreateStatusOf() }
      val stopCreateStatusOf = SetupStopCreateStatus(isCreatingStartup, creationStage, creationElapsedSeconds, creationTimerVersion)
      fun gen_stopCreateStatus_fn() { stopCreateStatusOf() }
      val stopCreateStatus = ::gen_stopCreateStatus_fn
      val setCreateStatusStageOf = GenPagesCharacterCreateSetupSetCreateStatusStage(creationStage)
      fun gen_setCreateStatusStage_fn(stage: Number) { setCreateStatusStageOf(stage) }
      // Wired to creationStage so that every attempt, including the one retry, shows stage 2.
      val initializeStartupWithRetryOf = GenPagesCharacterCreateCompanionSetup1InitializeStartupWithRetry1(creationStage)
      fun gen_initializeStartupWithRetry_fn(params: StartupInitializeParams): UTSPromise<Any> = initializeStartupWithRetryOf(params)
      val normalizeCharacterOf = NormalizeCharacter()
      fun gen_normalizeCharacter_fn(row: Any?): Any? = normalizeCharacterOf(row)
      val scheduleEnterGameOf = GenPagesCharacterCreateSetupScheduleEnterGame(stopCreateStatus)
      fun gen_scheduleEnterGame_fn(characterId: String) { scheduleEnterGameOf(characterId) }
      val buildCreateFailureContent = BuildCreateFailureContentFn(extractCreateErrorText, ::gen_isStartupSchemaMissingError_fn, translate, isTimeoutLikeError) as KFunction<String>
      val promptCreateRetryOf = GenPagesCharacterCreateSetupPromptCreateRetry(lt, buildCreateFailureContent)
      fun gen_promptCreateRetry_fn(error: Any): UTSPromise<Boolean> = promptCreateRetryOf(error)
      // EnsureStartupRequestIdFn shares startupRequestId and startupRequestSignature with
      // doCreate. That shared state keeps the id stable across retries and lets doCreate clear it
      // after success.
      val doCreate = DoCreateFn(selectedWorld, selectedStartup, isCreatingStartup, ::gen_startCreateStatus_fn, parseIntOr, charAge, ::gen_getPreferredStartupProviderId_fn, charName, charGender, charRace, buildWorldSettingPayload, backgroundGeneratedByAI, EnsureStartupRequestIdFn(startupRequestId, startupRequestSignature) as KFunction<String>, luckValue, charmValue, physiqueValue, intelligenceValue, ::gen_setCreateStatusStage_fn, ::gen_initializeStartupWithRetry_fn, ::gen_normalizeCharacter_fn as KFunction<Any>, translate, ensureWorldAttributesShape, EnsureInventoryShapeFn as KFunction<Any>, EnsureMapShapeFn as KFunction<Any>, EnsureStatusEffectsShapeFn as KFunction<Any>, EnsureNpcListShapeFn(translate, ensureWorldAttributesShape) as KFunction<UTSArray<Any>>, BuildStartupCommandLogsFn as KFunction<UTSArray<String>>, selectedWorldId, startupRequestId, startupRequestSignature, ::gen_scheduleEnterGame_fn, stopCreateStatus, ::gen_promptCreateRetry_fn)
      val nextStep = NextStep(isCreatingStartup, currentStep, selectedWorld, lt, selectedStartup, charName, charRace, doCreate as KFunction<UTSPromise<Unit>>)
      val prevStep = GenPagesCharacterCreateSetupPrevStep(isCreatingStartup, currentStep)
      val creationStageText = computed(fun(): String {
        // Example: stage 1 shows "Preparing the character", stage 2 "The AI is starting the game
        // up", stage 3 "Building the opening state", and stage 4 wraps to index 0, "Entering the
        // game".
        return _uA(ltOf("即将进入游戏", "Entering the game"), ltOf("正在准备角色数据", "Preparing the character"), ltOf("AI 正在生成开局", "The AI is starting the game up"), ltOf("正在整理初始状态", "Building the opening state"))[creationStage.value % 4]
      })
      onLoad(fun(options: OnLoadOptions) {
        refreshTheme()
        // The world the detail page came from is subscribed (only such worlds take a character) and
        // selected once the list shows it.
        selectedWorldId.value = toInt(readField(options, "world_id"), 0)
        if (selectedWorldId.value > 0) {
          setWorldSubscribed(selectedWorldId.value, true)
        }
        // The list loads after the route's world id has been stored, so that world becomes
        // selectedWorld once the list contains it.
        refreshAvailableWorlds()
      })
      onShow(fun() {
        refreshTheme()
      })
      // currentStep is read once per render, and that value picks the content, the Back button and
      // the label of the Next button.
      return fun(): Any? {
        val step = currentStep.value
        fun attrRow(key: String, label: String, value: Ref<Number>, onChange: Any): Any {
          // The shown value is clamped to 1..10 with 5 as the fallback, so the label, the slider
          // and the percentage always show the same number.
          val shown = normalizeAttrValue(value.value, ATTR_DEFAULT)
          return _cE("view", _uM("class" to "attr-row", "key" to key), _uA(
            _cE("text", _uM("class" to "attr-label"), _tD(label + " " + shown.toString(10)), 1),
            _cE("view", _uM("class" to "attr-minus", "onClick" to fun() {
              // The minus and plus buttons move the value by one and clamp it, so plus at 10
              // leaves 10 and minus at 1 leaves 1.
              adjustAttr(key, -1)
            }), _uA(_cE("text", null, "-"))),
            _cE("slider", _uM("class" to "attr-slider", "value" to shown, "min" to ATTR_MIN, "max" to ATTR_MAX, "step" to 1, "onChange" to onChange)),
            _cE("view", _uM("class" to "attr-plus", "onClick" to fun() {
              adjustAttr(key, 1)
            }), _uA(_cE("text", null, "+"))),
            _cE("text", _uM("class" to "attr-percent"), _tD(attrPercent(shown)), 1)
          ))
        }
        return _cE("view", _uM("class" to _nC(_uA("page character-create-page", _uM("dark" to unref(isDark))))), _uA(
          _cE("view", _uM("class" to "steps"), _uA(
            _cE(Fragment, null, RenderHelpers.renderList(unref(stepLabels), fun(label, index, __index, _cached): Any {
              // The label whose index equals the current step gets the active class. The labels
              // come from the same order the steps use.
              return _cE("text", _uM("class" to _nC(_uA("step-item", _uM("active" to numberEquals(index, step)))), "key" to index), _tD(label), 3)
            }), 128)
          )),
          _cE("scroll-view", _uM("class" to "content", "scroll-y" to "true"), _uA(
            if (numberEquals(step, 0)) {
              _cE("view", null, _uA(
                _cE(Fragment, null, RenderHelpers.renderList(unref(creatableWorlds), fun(world, __key, __index, _cached): Any {
                  // Keyed by the world id. refreshAvailableWorlds drops worlds whose id is not
                  // positive, so the keys stay positive and distinct as long as the server ids are
                  // distinct.
                  return _cE("view", _uM("class" to _nC(_uA("world-item", _uM("selected" to numberEquals(worldId(world), unref(selectedWorldId))))), "key" to worldId(world), "onClick" to fun() {
                    onSelectWorld(worldId(world))
                  }), _uA(
                    if (SetupWorldCoverImage(world) != "") {
                      // The cover is drawn only when cover_image reads as non-empty text.
                      // Otherwise a v-if placeholder keeps the child positions stable.
                      _cE("image", _uM("class" to "world-cover", "src" to SetupWorldCoverImage(world), "mode" to "aspectFill"))
                    } else {
                      _cC("v-if", true)
                    },
                    _cE("text", _uM("class" to "world-name"), _tD(SetupWorldName(world)), 1),
                    _cE("text", _uM("class" to "world-meta"), _tD(SetupWorldCategory(world) + " · " + (if (isOfficialWorld(world)) ltOf("官方", "Official") else ltOf("已订阅", "Subscribed"))), 1),
                    _cE("text", _uM("class" to "world-desc"), _tD(SetupWorldDescription(world)), 1)
                  ))
                }), 128)
              ))
            } else if (numberEquals(step, 1)) {
              _cE("view", null, _uA(
                _cE("input", _uM("class" to "name-input", "modelValue" to unref(charName), "placeholder" to ltOf("角色名", "Name"), "onInput" to fun(event: UniInputEvent) {
                  // Every keystroke writes the ref. Trimming happens later, in validation, in the
                  // preview and in the request.
                  charName.value = event.detail.value
                })),
                _cE(Fragment, null, RenderHelpers.renderList(_uA("男", "女"), fun(gender, __key, __index, _cached): Any {
                  // The buttons store "男" or "女", and the active button is the one equal to the
                  // stored value.
                  return _cE("view", _uM("class" to _nC(_uA("gender-btn", _uM("active" to (unref(charGender) == gender)))), "key" to gender, "onClick" to fun() {
                    charGender.value = gender
                  }), _uA(_cE("text", null, _tD(displayGender(gender)), 1)))
                }), 128),
                _cE("input", _uM("class" to "race-input", "modelValue" to unref(charRace), "placeholder" to ltOf("种族", "Race"), "onInput" to fun(event: UniInputEvent) {
                  charRace.value = event.detail.value
                })),
                _cE("input", _uM("class" to "age-input", "type" to "number", "modelValue" to unref(charAge), "placeholder" to ltOf("年龄", "Age"), "onInput" to fun(event: UniInputEvent) {
                  // The number keyboard still yields text, so charAge stays a string until
                  // parseIntOr reads it.
                  charAge.value = event.detail.value
                }))
              ))
            } else if (numberEquals(step, 2)) {
              _cE("view", null, _uA(
                attrRow("luck", ltOf("运气", "Luck"), luckValue, onLuckSliderChange),
                attrRow("charm", ltOf("魅力", "Charm"), charmValue, onCharmSliderChange),
                attrRow("physique", ltOf("体质", "Physique"), physiqueValue, onPhysiqueSliderChange),
                attrRow("intelligence", ltOf("智力", "Intelligence"), intelligenceValue, onIntelligenceSliderChange),
                _cE("view", _uM("class" to "random-btn", "onClick" to randomizeAttributes), _uA(_cE("text", null, _tD(ltOf("随机分配", "Randomize")), 1)))
              ))
            } else {
              _cE("view", null, _uA(
                _cE("view", _uM("class" to "gen-bg-btn", "onClick" to onGenerateBackgroundOptionsGuarded), _uA(
                  _cE("text", _uM("class" to "gen-bg-text"), _tD(if (unref(loadingBackgroundOptions)) ltOf("生成中...", "Generating...") else ltOf("AI 生成开局背景", "Generate backgrounds with AI")), 1)
                )),
                if (unref(backgroundGeneratedByAI)) {
                  _cE("text", _uM("class" to "ai-tip"), _tD(ltOf("以下背景由 AI 生成", "These backgrounds were generated by the AI")), 1)
                } else {
                  _cC("v-if", true)
                },
                _cE(Fragment, null, RenderHelpers.renderList(unref(startupOptions), fun(option, index, __index, _cached): Any {
                  // The option's position in startupOptions identifies it, so a new option list
                  // also resets the index to 0 in the handlers that replace the list.
                  return _cE("view", _uM("class" to _nC(_uA("startup-item", _uM("selected" to numberEquals(index, unref(selectedStartupIndex))))), "key" to index, "onClick" to fun() {
                    selectedStartupIndex.value = index
                  }), _uA(
                    _cE("text", _uM("class" to "startup-title"), _tD(startupOption(option)), 1),
                    _cE("text", _uM("class" to "startup-bg"), _tD(startupBackground(option)), 1)
                  ))
                }), 128),
                _cE("text", _uM("class" to "summary"), _tD(_uA("姓名", "性别", "种族", "年龄").map(fun(key: String): String {
                  return toText(readField(unref(baseInfoPreview), key))
                }).join(" · ")), 1)
              ))
            }
          )),
          if (unref(isCreatingStartup)) {
            _cE("view", _uM("class" to "create-status"), _uA(
              _cE("text", _uM("class" to "status-stage"), _tD(unref(creationStageText)), 1),
              _cE("text", _uM("class" to "status-elapsed"), _tD(ltOf("已用时 ", "Elapsed ") + unref(creationElapsedSeconds) + ltOf(" 秒", " s")), 1)
            ))
          } else {
            _cC("v-if", true)
          },
          _cE("view", _uM("class" to "bottom-bar"), _uA(
            if (step > 0) {
              // Back appears only after the first step. prevStep also refuses to move while a
              // creation runs.
              _cE("view", _uM("class" to "prev-btn", "onClick" to prevStep), _uA(_cE("text", null, _tD(ltOf("上一步", "Back")), 1)))
            } else {
              _cC("v-if", true)
            },
            _cE("view", _uM("class" to "next-btn", "onClick" to nextStep), _uA(
              _cE("text", null, _tD(if (step < 3) ltOf("下一步", "Next") else ltOf("创建角色", "Create")), 1)
            ))
          ))
        ))
      }
    }
    fun genLtFn(zh: String, en: String): String = gen_lt_fn(zh, en)
    /**
     * A missing or unreadable id reads as 0. The rest of the page treats 0 as no world.
     */
    fun `setup$lambda$60$gen_worldId_fn`(world: Any): Number = toInt(readField(world, "id"), 0)
    /**
     * These field readers pass each world field through toText. Rendering and the world payload
     * use them.
     */
    fun `setup$lambda$60$gen_worldName_fn`(world: Any): String {
      return toText(readField(world, "name"))
    }
    fun `setup$lambda$60$gen_worldDescription_fn`(world: Any): String = toText(readField(world, "description"))
    fun `setup$lambda$60$gen_worldCategory_fn`(world: Any): String {
      return toText(readField(world, "category"))
    }
    fun `setup$lambda$60$gen_worldCoverImage_fn`(world: Any): String = toText(readField(world, "cover_image"))
    // is_official counts as set when it reads as 1 or as "true" in any letter case.
    fun `setup$lambda$60$gen_isOfficialWorld_fn`(world: Any): Boolean {
      val raw = readField(world, "is_official")
      // Example: 1 or "TRUE" counts as official, while "yes" or 2 does not.
      return numberEquals(toInt(raw, 0), 1) || toText(raw).toLowerCase() == "true"
    }
    /**
     * Only a positive id that appears in getSubscribedWorldIds counts. The sort also uses this
     * check to give a world rank 0.
     */
    fun `setup$lambda$60$gen_isSubscribedWorldId_fn`(id: Number): Boolean = id > 0 && getSubscribedWorldIds().indexOf(id) >= 0
    // Official worlds always count; a world with no positive id never does; otherwise the
    // subscriptions kept on this phone decide.
    fun genIsWorldSubscribedOrOfficialLocalFn(worldIdOf: KFunction<Number>, isOfficialWorldOf: KFunction<Boolean>, isSubscribedWorldIdOf: KFunction<Boolean>, item: Any): Boolean {
      val worldId = worldIdOf as (Any) -> Number
      val isOfficialWorld = isOfficialWorldOf as (Any) -> Boolean
      val isSubscribedWorldId = isSubscribedWorldIdOf as (Number) -> Boolean
      if (isOfficialWorld(item)) {
        return true
      }
      val id = worldId(item)
      return id > 0 && isSubscribedWorldId(id)
    }
    // An id not in the list gives an empty record, whose id reads as 0.
    fun `setup$lambda$60$gen_findWorldById_fn`(availableWorlds: Ref<UTSArray<Any>>, id: Number): Any {
      return availableWorlds.value.find(fun(world): Boolean {
        return numberEquals(`setup$lambda$60$gen_worldId_fn`(world), id)
      }) ?: UTSJSONObject()
    }
    /**
     * Composes the two helpers. The record found for the id is tested, so an unknown id meets the
     * empty-record case and yields false.
     */
    fun `setup$lambda$60$gen_isSubscribed_fn`(findWorldByIdOf: KFunction<Any>, isWorldSubscribedOrOfficialLocalOf: KFunction<Boolean>, id: Number): Boolean {
      val findWorldById = findWorldByIdOf as (Number) -> Any
      return (isWorldSubscribedOrOfficialLocalOf as (Any) -> Boolean)(findWorldById(id))
    }
    // The list from an array, or from the items of a list response.
    fun `setup$lambda$60$gen_extractWorldItems_fn`(data: Any): UTSArray<Any> {
      if (UTSArray.isArray(data)) {
        return data as UTSArray<Any>
      }
      val items = readField(data, "items")
      // Any other shape gives an empty list instead of an error, for example an object without
      // items or one whose items is not an array.
      return if (UTSArray.isArray(items)) items as UTSArray<Any> else _uA()
    }
    fun `setup$lambda$60$gen_getStepLabels_fn`(ltOf: KFunction<String>): UTSArray<String> {
      val lt = ltOf as (String, String) -> String
      // The order of these labels is the order of currentStep, from 0 to 3.
      return _uA(lt("选择世界", "World"), lt("角色身份", "Identity"), lt("天赋属性", "Talents"), lt("开局背景", "Background"))
    }
    fun `setup$lambda$60$gen_ensureBaseInfoShape_fn`(value: Any?): Any {
      // Copies into a fresh object first, then forces the four basic fields: the texts are trimmed
      // and the age becomes an integer with 0 as the fallback.
      val info = UTSJSONObject.assign(UTSJSONObject(), value)
      info["姓名"] = toText(info["姓名"]).trim()
      info["性别"] = toText(info["性别"]).trim()
      info["种族"] = toText(info["种族"]).trim()
      info["年龄"] = toInt(info["年龄"], 0)
      return info
    }
    // Items need a name; their count is at least 1.
    fun `setup$lambda$60$gen_ensureInventoryShape_fn`(source: Any?): Any {
      val currencies = UTSJSONObject()
      // Only an object of currencies is kept. Each amount passes through toInt with a fallback of
      // 0, and any other value leaves the currencies empty.
      val rawCurrencies = readField(source, "货币")
      if (rawCurrencies is UTSJSONObject) {
        UTSJSONObject.keys(rawCurrencies).forEach(fun(key: String) {
          currencies[key] = toInt(rawCurrencies[key], 0)
        })
      }
      val items = _uA<Any>()
      val rawItems = readField(source, "物品")
      if (UTSArray.isArray(rawItems)) {
        (rawItems as UTSArray<Any?>).forEach(fun(item: Any?) {
          val name = toText(readField(item, "名称")).trim()
          if (name != "") {
            // Example: a count of 0 or a missing count both become 1 through Math.max. The
            // description is kept as text without trimming.
            items.push(_uO("名称" to name, "数量" to Math.max(1, toInt(readField(item, "数量"), 1)), "描述" to toText(readField(item, "描述"))))
          }
        })
      }
      return _uO("货币" to currencies, "物品" to items)
    }
    fun `setup$lambda$60$gen_ensureMapShape_fn`(value: Any?): Any {
      // The current location is trimmed text. Places without a name are dropped, and x and y fall
      // back to 0.
      val current = toText(readField(value, "当前位置")).trim()
      val places = _uA<Any>()
      val rawPlaces = readField(value, "地点")
      if (UTSArray.isArray(rawPlaces)) {
        (rawPlaces as UTSArray<Any?>).forEach(fun(place: Any?) {
          val name = toText(readField(place, "名称")).trim()
          if (name != "") {
            places.push(_uO("名称" to name, "x" to toInt(readField(place, "x"), 0), "y" to toInt(readField(place, "y"), 0), "描述" to toText(readField(place, "描述"))))
          }
        })
      }
      return _uO("当前位置" to current, "地点" to places)
    }
    fun `setup$lambda$60$gen_ensureStatusEffectsShape_fn`(value: Any?): Any {
      val effects = _uA<Any>()
      if (UTSArray.isArray(value)) {
        (value as UTSArray<Any?>).forEach(fun(effect: Any?) {
          val name = toText(readField(effect, "名称")).trim()
          if (name != "") {
            // Effects without a name are dropped, and the remaining turns fall back to 0 when
            // unreadable.
            effects.push(_uO("名称" to name, "描述" to toText(readField(effect, "描述")), "剩余回合" to toInt(readField(effect, "剩余回合"), 0)))
          }
        })
      }
      return effects
    }
    // Every schema key gets a value of its type; keys the AI added beyond the schema are kept.
    fun `setup$lambda$60$gen_ensureWorldAttributesShape_fn`(selectedWorldAttributeSchemaOf: KFunction<UTSArray<Any>>, normalizeWorldAttrBySchemaTypeOf: KFunction<Any>, attrs: Any?): Any {
      val normalize = normalizeWorldAttrBySchemaTypeOf as (String, Any?, Any) -> Any?
      val result = UTSJSONObject()
      (selectedWorldAttributeSchemaOf as () -> UTSArray<Any>)().forEach(fun(item: Any) {
        // Schema entries with a blank key are skipped. Each value is read from attrs by its key
        // and normalized together with its schema entry.
        val key = toText(readField(item, "key")).trim()
        if (key != "") {
          result[key] = normalize(key, readField(attrs, key), item)
        }
      })
      // Only an object adds extra keys. Those are copied unchanged, while the schema keys keep
      // their normalized values.
      if (attrs is UTSJSONObject) {
        UTSJSONObject.keys(attrs).forEach(fun(key: String) {
          if (!result.hasOwnProperty(key)) {
            result[key] = attrs[key]
          }
        })
      }
      return result
    }
    // The NPCs of the start-up, or the opening state's when it gave none. Affinity lies in -100..100.
    fun `setup$lambda$60$gen_ensureNpcListShape_fn`(translateOf: KFunction<String>, ensureWorldAttributesShapeOf: KFunction<Any>, source: Any?, fallback: Any?): UTSArray<Any> {
      val translate = translateOf as (String, String) -> String
      val ensureWorldAttributesShape = ensureWorldAttributesShapeOf as (Any?) -> Any
      // Example: a source of [] with a fallback of [npc] uses the fallback, while a source of [a]
      // ignores the fallback entirely. With neither an array, the list is empty.
      val raw = if (UTSArray.isArray(source) && (source as UTSArray<Any?>).length > 0) source else if (UTSArray.isArray(fallback)) fallback as UTSArray<Any?> else _uA<Any?>()
      val npcs = _uA<Any>()
      raw.forEach(fun(npc: Any?) {
        if (npc == null) {
          return
        }
        val name = toText(readField(npc, "名称")).trim()
        // A blank name becomes "Unnamed", and affinity is clamped, for example 250 to 100 and -300
        // to -100. Attributes are shaped by the selected world's schema.
        npcs.push(_uO("名称" to (if (name != "") name else translate("无名氏", "Unnamed")), "身份" to toText(readField(npc, "身份")), "好感度" to Math.min(100, Math.max(-100, toInt(readField(npc, "好感度"), 0))), "描述" to toText(readField(npc, "描述")), "属性" to ensureWorldAttributesShape(readField(npc, "属性"))))
      })
      return npcs
    }
    // Each start-up command as one line, e.g. "set 基础信息.年龄 = 16".
    fun `setup$lambda$60$gen_buildStartupCommandLogs_fn`(session: Any): UTSArray<String> {
      val logs = _uA<String>()
      val commands = readField(session, "commands")
      if (UTSArray.isArray(commands)) {
        (commands as UTSArray<Any?>).forEach(fun(command: Any?) {
          val path = toText(readField(command, "path"))
          if (path != "") {
            val value = readField(command, "value")
            // Commands without a path are dropped. A null value leaves out the " = " part, for
            // example "remove 背包.物品".
            logs.push(toText(readField(command, "action")) + " " + path + (if (value == null) "" else " = " + toText(value)))
          }
        })
      }
      return logs
    }
    // Only a record with a positive id is a character.
    fun genNormalizeCharacterFn(row: Any?): Any? {
      val id = toInt(readField(row, "id"), 0)
      if (id <= 0) {
        return null
      }
      // Keeps only the fields the local save and the navigation use. Numbers fall back to 0 and
      // texts pass through toText.
      return _uO("id" to id, "name" to toText(readField(row, "name")), "gender" to toText(readField(row, "gender")), "race" to toText(readField(row, "race")), "age" to toInt(readField(row, "age"), 0), "world_id" to toInt(readField(row, "world_id"), 0))
    }
    fun `setup$lambda$60$gen_buildWorldSettingPayload_fn`(selectedWorld: ComputedRef<Any?>): Any {
      // With no world selected, the payload is an empty object.
      val world = selectedWorld.value ?: return UTSJSONObject()
      // Sends the world's fields as text, tags as given or an empty array, and the attribute
      // schema of the currently selected world.
      return _uO("id" to `setup$lambda$60$gen_worldId_fn`(world), "name" to `setup$lambda$60$gen_worldName_fn`(world), "description" to `setup$lambda$60$gen_worldDescription_fn`(world), "category" to `setup$lambda$60$gen_worldCategory_fn`(world), "world_type" to toText(readField(world, "world_type")), "rule_prompt" to toText(readField(world, "rule_prompt")), "tags" to (readField(world, "tags") ?: _uA<Any>()), "attribute_schema" to setupLambda60GenSelectedWorldAttributeSchemaFn(selectedWorld as ComputedRef<Any>))
    }
    // Numbers and booleans are parsed, texts fall back to the schema's default.
    fun genNormalizeWorldAttrBySchemaTypeFn(pickSchemaTextDefaultOf: KFunction<String>, key: String, value: Any?, schema: Any): Any? {
      val type = toText(readField(schema, "type")).toLowerCase()
      if (type == "number" || type == "integer") {
        // A Number is kept as it is, and anything else goes through parseFloat of its text. The
        // self-comparison rejects NaN, so "abc" falls back to the schema default, and a null value
        // does the same without the log line.
        val parsed = if (value is Number) value else parseFloat(toText(value))
        if (numberEquals(parsed, parsed)) {
          return parsed
        }
        if (value != null) {
          console.log("[character.create.attr] not a number key=" + key)
        }
        return toNumber(readField(schema, "default"))
      }
      if (type == "boolean") {
        // A missing value takes the schema default. Either one goes through readBoolLike, so "yes"
        // and 1 read as true.
        return setupLambda60GenReadBoolLikeFn(value ?: readField(schema, "default"))
      }
      val text = if (value == null) "" else toText(value).trim()
      // Text is trimmed. Blank text takes the schema's default text, or "Unknown" when that is
      // blank too.
      return if (text != "") text else (pickSchemaTextDefaultOf as (Any) -> String)(schema)
    }
    /**
     * Example: 12 becomes 10, 0 becomes 1, and 7 stays 7.
     */
    private fun clampAttrValue(value: Number): Number = Math.min(ATTR_MAX, Math.max(ATTR_MIN, value))
    fun `setup$lambda$60$gen_adjustAttr_fn`(luckValue: Ref<Number>, charmValue: Ref<Number>, physiqueValue: Ref<Number>, intelligenceValue: Ref<Number>, key: String, delta: Number) {
      // Unknown keys return without changing any attribute.
      val target = when (key) {
        "luck" -> luckValue
        "charm" -> charmValue
        "physique" -> physiqueValue
        "intelligence" -> intelligenceValue
        else -> return
      }
      target.value = clampAttrValue(target.value + delta)
    }
    /**
     * Example: 7 gives "70%" and 3 gives "30%", because the value is divided by the maximum of 10.
     */
    fun `setup$lambda$60$gen_attrPercent_fn`(value: Number): String = Math.round(value / ATTR_MAX * 100).toString(10) + "%"
    fun genNormalizeAttrValueFn(parseIntOrOf: KFunction<Number>, value: Any?, fallback: Number): Number {
      // The parsed value is clamped to 1..10, so values that are unparseable or out of range still
      // render inside the slider's range.
      return clampAttrValue((parseIntOrOf as (Any?, Number) -> Number)(value, fallback))
    }
    fun genOnLuckSliderChangeFn(luckValue: Ref<Number>, readSliderEventValueOf: KFunction<Number>, event: UniSliderChangeEvent) {
      // An unreadable event value keeps the current value, and the result is clamped to 1..10. The
      // other three handlers follow the same pattern.
      luckValue.value = clampAttrValue((readSliderEventValueOf as (UniSliderChangeEvent, Number) -> Number)(event, luckValue.value))
    }
    fun genOnCharmSliderChangeFn(charmValue: Ref<Number>, readSliderEventValueOf: KFunction<Number>, event: UniSliderChangeEvent) {
      charmValue.value = clampAttrValue((readSliderEventValueOf as (UniSliderChangeEvent, Number) -> Number)(event, charmValue.value))
    }
    fun genOnPhysiqueSliderChangeFn(physiqueValue: Ref<Number>, readSliderEventValueOf: KFunction<Number>, event: UniSliderChangeEvent) {
      physiqueValue.value = clampAttrValue((readSliderEventValueOf as (UniSliderChangeEvent, Number) -> Number)(event, physiqueValue.value))
    }
    fun genOnIntelligenceSliderChangeFn(intelligenceValue: Ref<Number>, readSliderEventValueOf: KFunction<Number>, event: UniSliderChangeEvent) {
      intelligenceValue.value = clampAttrValue((readSliderEventValueOf as (UniSliderChangeEvent, Number) -> Number)(event, intelligenceValue.value))
    }
    fun `setup$lambda$60$gen_displayGender_fn`(translateOf: KFunction<String>, value: String): String {
      val translate = translateOf as (String, String) -> String
      // Values other than the two stored genders are shown unchanged.
      return if (value == "男") translate("男", "Male") else if (value == "女") translate("女", "Female") else value
    }
    fun genNextStepFn(isCreatingStartup: Ref<Boolean>, currentStep: Ref<Number>, selectedWorld: ComputedRef<Any?>, ltOf: KFunction<String>, selectedStartup: ComputedRef<Any?>, charName: Ref<String>, charRace: Ref<String>, doCreateOf: KFunction<UTSPromise<Unit>>): UTSPromise<Unit> = wrapUTSPromise(suspend w@{
      val lt = ltOf as (String, String) -> String
      // Ignored while a creation runs, so a repeated tap on Create cannot start a second request.
      if (isCreatingStartup.value) {
        return@w
      }
      val step = currentStep.value
      var refusal = ""
      // The checks run in order and the first failure is shown. A world is required on every step,
      // the name and race from step 1 on, and a startup from step 3. Example: on step 2 with a
      // blank race, the toast says "Enter a race" and the step stays.
      if (selectedWorld.value == null) {
        refusal = lt("请选择一个世界", "Choose a world")
      } else if (step >= 1 && charName.value.trim() == "") {
        refusal = lt("请输入角色名", "Enter a name")
      } else if (step >= 1 && charRace.value.trim() == "") {
        refusal = lt("请输入种族", "Enter a race")
      } else if (step >= 3 && selectedStartup.value == null) {
        refusal = lt("请选择开局背景", "Choose a startup background")
      }
      if (refusal != "") {
        uni_showToast(ShowToastOptions(title = refusal, icon = "none"))
        return@w
      }
      // Steps 0 to 2 only advance. Step 3 goes on to doCreate and waits for it.
      if (step < 3) {
        currentStep.value = step + 1
        return@w
      }
      await((doCreateOf as () -> UTSPromise<Unit>)())
    })
    fun `setup$lambda$60$gen_startupOption_fn`(startupOption: Any): String = toText(readField(startupOption, "title"))
    // Options carry a title and a background; without any, a world with a description offers
    // that as its default start.
    fun `setup$lambda$60$gen_extractStartupBackgroundOptions_fn`(ltOf: KFunction<String>, world: Any): UTSArray<Any> {
      val lt = ltOf as (String, String) -> String
      var raw = readField(world, "startup_options")
      // The same reader also parses the AI response, so options are taken from startup_options at
      // the top level or under payload.
      if (!UTSArray.isArray(raw)) {
        raw = readField(readField(world, "payload"), "startup_options")
      }
      val options = _uA<Any>()
      if (UTSArray.isArray(raw)) {
        (raw as UTSArray<Any?>).forEach(fun(item: Any?) {
          // An entry may be a plain string or an object with a background. Entries with a blank
          // background are skipped.
          val background = (if (item is String) item else toText(readField(item, "background"))).trim()
          if (background != "") {
            val title = toText(readField(item, "title")).trim()
            // A missing title is numbered by the options kept so far. Example: for ["", "x"], the
            // option for "x" gets the title "Start 1".
            options.push(_uO("title" to (if (title != "") title else lt("开局 ", "Start ") + (options.length + 1)), "background" to background))
          }
        })
      }
      val description = toText(readField(world, "description")).trim()
      // The description becomes the only option, and only when no usable option was found.
      if (options.length == 0 && description != "") {
        options.push(_uO("title" to lt("世界默认开局", "World default start"), "background" to description))
      }
      return options
    }
    /**
     * 0 when nothing is stored. The background request still passes 0, while doCreate turns 0 into
     * null.
     */
    fun `setup$lambda$60$gen_getPreferredToolProviderId_fn`(): Number = toInt(uni_getStorageSync(PREFERRED_TOOL_PROVIDER_KEY), 0)
    fun `setup$lambda$60$gen_getPreferredStartupProviderId_fn`(): Number {
      return toInt(uni_getStorageSync(PREFERRED_STARTUP_PROVIDER_KEY), 0)
    }
    // Only the latest request may fill the options.
    fun genOnGenerateBackgroundOptionsFn(backgroundReqSeq: kotlin.jvm.internal.Ref.ObjectRef<Number>, selectedWorld: ComputedRef<Any?>, ltOf: KFunction<String>, loadingBackgroundOptions: Ref<Boolean>, getPreferredToolProviderIdOf: KFunction<Number>, buildWorldSettingPayloadOf: KFunction<Any?>, backgroundOptions: Ref<UTSArray<Any>>, extractStartupBackgroundOptionsOf: KFunction<UTSArray<Any>>, selectedStartupIndex: Ref<Number>, backgroundGeneratedByAI: Ref<Boolean>, readBoolLikeOf: KFunction<Boolean>, extractCreateErrorTextOf: KFunction<String>, isTimeoutLikeErrorOf: KFunction<Boolean>): UTSPromise<Unit> = wrapUTSPromise(suspend w@{
      val lt = ltOf as (String, String) -> String
      val world = selectedWorld.value
      if (world == null) {
        uni_showToast(ShowToastOptions(title = lt("请先选择世界", "Choose a world first"), icon = "none"))
        return@w
      }
      // This request's number. Any later call raises the counter, and this request's results are
      // then ignored.
      val seq = backgroundReqSeq.element + 1
      backgroundReqSeq.element = seq
      loadingBackgroundOptions.value = true
      try {
        val res = await(generateStartupBackgrounds((getPreferredToolProviderIdOf as () -> Number)(), (buildWorldSettingPayloadOf as () -> Any?)()))
        // A stale response returns at once, leaving the options and the loading flag to the newer
        // request.
        if (!numberEquals(seq, backgroundReqSeq.element)) {
          return@w
        }
        val options = (extractStartupBackgroundOptionsOf as (Any) -> UTSArray<Any>)(res)
        if (options.length == 0) {
          // An empty result is thrown into the catch below, so the user sees this text as a toast.
          throw UTSError(lt("AI 未返回可用的开局背景", "The AI returned no background"))
        }
        backgroundOptions.value = options
        // The new options always start at the first one. The AI flag follows the response's
        // ai_generated value through readBoolLike.
        selectedStartupIndex.value = 0
        backgroundGeneratedByAI.value = (readBoolLikeOf as (Any?) -> Boolean)(readField(res, "ai_generated"))
        console.log("[character.create.background] ok count=" + options.length)
      } catch (e: Throwable) {
        if (numberEquals(seq, backgroundReqSeq.element)) {
          // Timeouts get a fixed message. Other errors show the text extracted from the error, and
          // stale requests show nothing.
          val message = if ((isTimeoutLikeErrorOf as (Any) -> Boolean)(e)) lt("生成背景超时，请稍后重试", "Generating backgrounds timed out; try again later") else (extractCreateErrorTextOf as (Any) -> String)(e)
          uni_showToast(ShowToastOptions(title = message, icon = "none"))
        }
      } finally {
        if (numberEquals(seq, backgroundReqSeq.element)) {
          // Only the newest request clears the flag, so an older one finishing first cannot end
          // the loading state early.
          loadingBackgroundOptions.value = false
        }
      }
    })
    fun genOnGenerateBackgroundOptionsGuardedFn(loadingBackgroundOptions: Ref<Boolean>, onGenerateBackgroundOptionsOf: KFunction<UTSPromise<Unit>>) {
      if (loadingBackgroundOptions.value) {
        return
      }
      (onGenerateBackgroundOptionsOf as () -> UTSPromise<Unit>)()
    }
    fun `setup$lambda$60$gen_extractCreateErrorText_fn`(ltOf: KFunction<String>, err: Any): String {
      // A Throwable gives its message and a string is used as it is. Any other value tries detail,
      // then errMsg, then message.
      var text = when (err) {
        is Throwable -> err.message ?: ""
        is String -> err
        else -> toText(readField(err, "detail") ?: readField(err, "errMsg") ?: readField(err, "message"))
      }
      text = text.trim()
      return if (text != "") text else (ltOf as (String, String) -> String)("未知错误", "Unknown error")
    }
    fun `setup$lambda$60$gen_isTimeoutLikeError_fn`(err: Any): Boolean {
      // Reads the text through gen_lt_fn directly. The "Unknown error" fallback contains none of
      // the markers, so an empty error is not treated as a timeout.
      val text = `setup$lambda$60$gen_extractCreateErrorText_fn`(::gen_lt_fn, err).toLowerCase()
      return text.contains("timeout") || text.contains("timed out") || text.contains("超时")
    }
    fun `setup$lambda$60$gen_isStartupSchemaMissingError_fn`(extractCreateErrorTextOf: KFunction<String>, err: Any): Boolean {
      val text = (extractCreateErrorTextOf as (Any) -> String)(err).toLowerCase()
      // Example: "Attribute schema missing" matches, while "schema invalid" does not, because both
      // "schema" and a missing marker are needed.
      return text.contains("schema") && (text.contains("missing") || text.contains("缺少"))
    }
    fun `setup$lambda$60$gen_buildCreateFailureContent_fn`(extractCreateErrorTextOf: KFunction<String>, isStartupSchemaMissingErrorOf: KFunction<Boolean>, translateOf: KFunction<String>, isTimeoutLikeErrorOf: KFunction<Boolean>, error: Any): String {
      val translate = translateOf as (String, String) -> String
      // The schema case is checked first, then timeout, and any other error shows its own text
      // after "Creating the character failed:".
      if ((isStartupSchemaMissingErrorOf as (Any) -> Boolean)(error)) {
        return translate("该世界缺少属性结构定义，无法生成开局，请更换世界。", "This world has no attribute schema, so no opening can be made; choose another world.")
      }
      if ((isTimeoutLikeErrorOf as (Any) -> Boolean)(error)) {
        return translate("AI 生成开局超时，重试不会重复创建角色。", "The AI start-up timed out; a retry makes no second character.")
      }
      return translate("角色创建失败：", "Creating the character failed: ") + (extractCreateErrorTextOf as (Any) -> String)(error)
    }
    // The same form keeps its request id, so the server knows a retry; a changed form gets a new one.
    fun `setup$lambda$60$gen_ensureStartupRequestId_fn`(startupRequestId: kotlin.jvm.internal.Ref.ObjectRef<String>, startupRequestSignature: kotlin.jvm.internal.Ref.ObjectRef<String>, signature: String): String {
      // The stored id is reused only when it exists and the signature matches exactly. Any change
      // to the form, for example a different race, gives a new id.
      if (startupRequestId.element != "" && startupRequestSignature.element == signature) {
        return startupRequestId.element
      }
      // The id has the form "startup_", then the current milliseconds, then "_" and a random
      // number from 0 to 999999.
      startupRequestId.element = "startup_" + Date.now().toString(10) + "_" + Math.floor(Math.random() * 1000000).toString(10)
      startupRequestSignature.element = signature
      return startupRequestId.element
    }
    // A timeout is tried once more with the same request, which the server does not create twice.
    fun `setup$lambda$60$gen_initializeStartupWithRetry_fn`(creationStage: Ref<Number>, params: StartupInitializeParams): UTSPromise<Any> = wrapUTSPromise(suspend w@{
      // At most two attempts. Example: the first attempt times out, a retry line is logged and the
      // second attempt runs. If that one fails as well, its error is thrown. A failure that is not
      // a timeout is thrown on the first attempt.
      var attempt: Number = 0
      while (true) {
        attempt++
        creationStage.value = 2
        try {
          return@w await(initializeCharacterStartup(params))
        } catch (e: Throwable) {
          if (attempt >= 2 || !`setup$lambda$60$gen_isTimeoutLikeError_fn`(e)) {
            throw e
          }
          console.log("[character.create.startup] retry request_id=" + params.request_id)
        }
      }
      UTSJSONObject()
    })
    fun `setup$lambda$60$gen_doCreate_fn`(selectedWorld: ComputedRef<Any?>, selectedStartup: ComputedRef<Any?>, isCreatingStartup: Ref<Boolean>, startCreateStatusOf: KFunction<Unit>, parseIntOrOf: KFunction<Number>, charAge: Ref<String>, getPreferredStartupProviderIdOf: KFunction<Number>, charName: Ref<String>, charGender: Ref<String>, charRace: Ref<String>, buildWorldSettingPayloadOf: KFunction<Any>, backgroundGeneratedByAI: Ref<Boolean>, ensureStartupRequestIdOf: KFunction<String>, luckValue: Ref<Number>, charmValue: Ref<Number>, physiqueValue: Ref<Number>, intelligenceValue: Ref<Number>, setCreateStatusStageOf: KFunction<Unit>, initializeStartupWithRetryOf: KFunction<UTSPromise<Any>>, normalizeCharacterOf: KFunction<Any>, translateOf: KFunction<String>, ensureWorldAttributesShapeOf: KFunction<Any>, ensureInventoryShapeOf: KFunction<Any>, ensureMapShapeOf: KFunction<Any>, ensureStatusEffectsShapeOf: KFunction<Any>, ensureNpcListShapeOf: KFunction<UTSArray<Any>>, buildStartupCommandLogsOf: KFunction<UTSArray<String>>, selectedWorldId: Ref<Number>, startupRequestId: kotlin.jvm.internal.Ref.ObjectRef<String>, startupRequestSignature: kotlin.jvm.internal.Ref.ObjectRef<String>, scheduleEnterGameOf: KFunction<Unit>, stopCreateStatusOf: KFunction<Unit>, promptCreateRetryOf: KFunction<UTSPromise<Boolean>>): UTSPromise<Unit> = wrapUTSPromise(suspend w@{
      val translate = translateOf as (String, String) -> String
      val setCreateStatusStage = setCreateStatusStageOf as (Number) -> Unit
      val world = selectedWorld.value
      val startup = selectedStartup.value
      // Nothing happens when the world or the startup is missing, or when a creation already runs.
      if (world == null || startup == null || isCreatingStartup.value) {
        return@w
      }
      // The age is parsed once with 16 as the fallback, and that value goes into both the
      // signature and the parameters.
      val startAge = (parseIntOrOf as (Any?, Number) -> Number)(charAge.value, 16)
      // The attributes are read once here, so slider changes during a retry prompt do not reach
      // this request.
      val baseAttributes = _uO("luck" to luckValue.value, "charm" to charmValue.value, "physique" to physiqueValue.value, "intelligence" to intelligenceValue.value)
      val choice = StartupChoice(toText(readField(startup, "title")), toText(readField(startup, "background")), backgroundGeneratedByAI.value)
      val providerId = (getPreferredStartupProviderIdOf as () -> Number)()
      // The signature covers every input of the request. Since JSON.stringify gives equal text for
      // equal forms, a retry of an unchanged form keeps the same request id.
      val signature = JSON.stringify(_uA(selectedWorldId.value, charName.value.trim(), charGender.value, charRace.value.trim(), startAge, baseAttributes, choice))
      while (true) {
        (startCreateStatusOf as () -> Unit)()
        try {
          // A provider id of 0 or less is sent as null, so the server picks the provider.
          val params = StartupInitializeParams(charName.value.trim(), charGender.value, charRace.value.trim(), startAge, (buildWorldSettingPayloadOf as () -> Any)(), baseAttributes, choice, if (providerId > 0) providerId else null, (ensureStartupRequestIdOf as (String) -> String)(signature))
          val session = await((initializeStartupWithRetryOf as (StartupInitializeParams) -> UTSPromise<Any>)(params))
          setCreateStatusStage(3)
          // Without a record that has a positive character id, the start-up counts as failed and
          // goes through the retry prompt.
          val character = (normalizeCharacterOf as (Any?) -> Any?)(readField(session, "character")) ?: throw UTSError(translate("开局结果缺少角色", "The start-up returned no character"))
          val characterId = toInt(readField(character, "id"), 0)
          val initialGameState = GenPagesCharacterCreateCompanionSetup1GenDoCreateFn1InitialGameState1(ensureWorldAttributesShapeOf, ensureStatusEffectsShapeOf, ensureInventoryShapeOf, ensureMapShapeOf, luckValue, charmValue, physiqueValue, intelligenceValue, translateOf)
          initialGameState.基础信息.姓名 = toText(readField(character, "name"))
          initialGameState.基础信息.性别 = toText(readField(character, "gender"))
          initialGameState.基础信息.种族 = toText(readField(character, "race"))
          // The age the server returned wins, and the parsed form age is used when that one is
          // unreadable.
          initialGameState.基础信息.年龄 = toInt(readField(character, "age"), startAge)
          // The JSON round trip turns the typed default state into a plain UTSJSONObject whose
          // parts can be read and replaced by key.
          val gameState = JSON.parse(JSON.stringify(initialGameState)) as UTSJSONObject
          // The opening state replaces the defaults part by part, each in its shape.
          val opening = readField(session, "game_state")
          // Time and basic info are merged into the defaults, so fields the opening leaves out
          // keep their default values.
          UTSJSONObject.assign(gameState["游戏时间"] as UTSJSONObject, readField(opening, "游戏时间"))
          UTSJSONObject.assign(gameState["基础信息"] as UTSJSONObject, readField(opening, "基础信息"))
          // Each of these parts is either replaced by the opening's version or reshaped from the
          // default, so the saved state always has the expected shape.
          gameState["世界属性"] = (ensureWorldAttributesShapeOf as (Any?) -> Any)(readField(opening, "世界属性") ?: gameState["世界属性"])
          gameState["状态效果"] = (ensureStatusEffectsShapeOf as (Any?) -> Any)(readField(opening, "状态效果") ?: gameState["状态效果"])
          gameState["背包"] = (ensureInventoryShapeOf as (Any?) -> Any)(readField(opening, "背包") ?: gameState["背包"])
          gameState["地图"] = (ensureMapShapeOf as (Any?) -> Any)(readField(opening, "地图") ?: gameState["地图"])
          // The NPCs listed in the session come first. The opening state's NPC list is used only
          // when the session gives none.
          gameState["NPC"] = (ensureNpcListShapeOf as (Any?, Any?) -> UTSArray<Any>)(readField(session, "npcs"), readField(opening, "NPC"))
          val rawOptions = readField(session, "options")
          // Options are kept only when they form an array, and each entry is turned into text.
          val options = if (UTSArray.isArray(rawOptions)) (rawOptions as UTSArray<Any?>).map(fun(option: Any?): String { return toText(option) }) else _uA<String>()
          // The first chat message is the AI narrative, with one log line for each start-up
          // command.
          val opener = _uO("role" to "assistant", "content" to toText(readField(session, "narrative")), "logs" to (buildStartupCommandLogsOf as (Any) -> UTSArray<String>)(session))
          // A new character's first local save is keyed by its character id.
          writeLocalSave(characterId.toString(10), _uO("character_id" to characterId, "world_id" to selectedWorldId.value, "character_name" to toText(readField(character, "name")), "game_state" to gameState, "memory" to UTSJSONObject(), "chat_history" to _uA(opener), "options" to options))
          // The character exists now; the next creation gets a new request id.
          startupRequestId.element = ""
          startupRequestSignature.element = ""
          // Stage 4 shows "Entering the game" during the short pause before navigation.
          setCreateStatusStage(4)
          console.log("[character.create.startup] ok character_id=" + characterId)
          (scheduleEnterGameOf as (String) -> Unit)(characterId.toString(10))
          return@w
        } catch (e: Throwable) {
          console.log("[character.create.startup] failed " + e.message)
          (stopCreateStatusOf as () -> Unit)()
          if (!await((promptCreateRetryOf as (Any) -> UTSPromise<Boolean>)(e))) {
            return@w
          }
        }
      }
    })
    fun `setup$lambda$60$gen_stopCreateStatus_fn`(isCreatingStartup: Ref<Boolean>, creationStage: Ref<Number>, creationElapsedSeconds: Ref<Number>, creationTimerVersion: kotlin.jvm.internal.Ref.ObjectRef<Number>) {
      // A new version ends the running ticker.
      creationTimerVersion.element = creationTimerVersion.element + 1
      // Clearing the flag also reopens nextStep, prevStep and doCreate.
      isCreatingStartup.value = false
      creationStage.value = 0
      creationElapsedSeconds.value = 0
    }
    val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
      // Built once on first access and merged with the app-wide styles.
      _nCS(_uA(styles0), _uA(GenApp.styles))
    }
    val styles0: Map<String, Map<String, Map<String, Any>>>
      get() {
        return _uM<String, Map<String, Map<String, Any>>>(
          "page" to _uM(".character-create-page" to _uM<String, Any>("flexGrow" to 1, "backgroundColor" to "#f2f6f3"), ".character-create-page.dark" to _uM<String, Any>("backgroundColor" to "#131a17")),
          "steps" to _pS(_uM<String, Any>("flexDirection" to "row", "justifyContent" to "space-between")),
          "step-item" to _uM("" to _uM<String, Any>("color" to "#7f9287"), ".active" to _uM<String, Any>("color" to "#2f5d50")),
          "content" to _pS(_uM<String, Any>("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")),
          "world-item" to _uM(".selected" to _uM<String, Any>("borderWidth" to "2rpx", "borderColor" to "#2f5d50")),
          "startup-item" to _uM(".selected" to _uM<String, Any>("borderWidth" to "2rpx", "borderColor" to "#2f5d50")),
          "attr-row" to _pS(_uM<String, Any>("flexDirection" to "row", "alignItems" to "center")),
          "bottom-bar" to _pS(_uM<String, Any>("flexDirection" to "row"))
        )
      }
    /**
     * Component options the runtime reads: the page declares no props, emits, injections or child
     * components.
     */
    var inheritAttrs = true
    var inject: Map<String, Map<String, Any?>> = _uM()
    var emits: Map<String, Any?> = _uM()
    var props: Map<String, Map<String, Any?>> = _nP(_uM())
    var propsNeedCastKeys: UTSArray<String> = _uA()
    var components: Map<String, CreateVueComponent> = _uM()
  }
}


fun setupLambda60GenRefreshThemeFn() {
  // Applied on load and on every show of the page.
  applyThemeNavigationBar()
}

/**
 * Defers to toInt, so the fallback applies whenever toInt cannot read the value.
 */
fun setupLambda60GenParseIntOrFn(value: Any?, fallback: Number): Number = toInt(value, fallback)

fun setupLambda60GenReadBoolLikeFn(value: Any?): Boolean {
  return when (value) {
    is Boolean -> value
    is Number -> value.toDouble() != 0.0 && numberEquals(value, value)
    is String -> _uA("true", "1", "yes").includes(value.trim().toLowerCase())
    else -> false
  }
}

fun setupLambda60GenReadSliderEventValueFn(parseIntOr: KFunction<Number>, event: UniSliderChangeEvent, fallback: Number): Number = (parseIntOr as (Any?, Number) -> Number)(event.detail.value, fallback)

fun setupLambda60GenRandomizeAttributesFn(luckValue: Ref<Number>, charmValue: Ref<Number>, physiqueValue: Ref<Number>, intelligenceValue: Ref<Number>) {
  // The result covers 1 to 10. Example: a random value of 0.37 gives floor(3.7) = 3, so the
  // attribute becomes 4.
  _uA(luckValue, charmValue, physiqueValue, intelligenceValue).forEach(fun(attr: Ref<Number>) {
    attr.value = ATTR_MIN + Math.floor(Math.random() * (ATTR_MAX - ATTR_MIN + 1))
  })
}

fun setupLambda60GenPrevStepFn(isCreatingStartup: Ref<Boolean>, currentStep: Ref<Number>) {
  // Does nothing on the first step or while a creation runs.
  if (!isCreatingStartup.value && currentStep.value > 0) {
    currentStep.value = currentStep.value - 1
  }
}

// A new world starts again from its own startup options.
fun setupLambda60GenOnSelectWorldFn(selectedWorldId: Ref<Number>, backgroundOptions: Ref<UTSArray<Any>>, selectedStartupIndex: Ref<Number>, backgroundGeneratedByAI: Ref<Boolean>, id: Number) {
  // Tapping the world that is already selected keeps any AI options that were generated for it.
  if (numberEquals(selectedWorldId.value, id)) {
    return
  }
  selectedWorldId.value = id
  backgroundOptions.value = _uA()
  selectedStartupIndex.value = 0
  backgroundGeneratedByAI.value = false
}

// Worlds subscribed on this phone come first, then official ones, then the rest, each group in the
// server's order.
fun setupLambda60GenSortWorldsBySubscriptionLocalFn(worldIdOf: KFunction<Number>, isOfficialWorldOf: KFunction<Boolean>, worlds: UTSArray<Any>): UTSArray<Any> {
  val worldId = worldIdOf as (Any) -> Number
  val isOfficialWorld = isOfficialWorldOf as (Any) -> Boolean
  // Rank 0 is a subscribed id, 1 is official and 2 is anything else. A world that is both
  // subscribed and official ranks 0.
  fun gen_rank_fn(world: Any): Number = if (GenPagesCharacterCreate.`setup$lambda$60$gen_isSubscribedWorldId_fn`(worldId(world))) 0 else if (isOfficialWorld(world)) 1 else 2
  // slice sorts a copy, so the caller's array keeps its order.
  return worlds.slice().sort(fun(a: Any, b: Any): Number {
    return gen_rank_fn(a) - gen_rank_fn(b)
  })
}

// Only the latest refresh fills the list; worlds without a positive id are left out.
fun setupLambda60GenRefreshAvailableWorldsFn(worldReqSeq: kotlin.jvm.internal.Ref.ObjectRef<Number>, extractWorldItems: KFunction<UTSArray<Any>>, availableWorlds: Ref<UTSArray<Any>>, sortWorldsBySubscriptionLocal: KFunction<UTSArray<Any>>, worldId: KFunction<Number>): UTSPromise<Unit> = wrapUTSPromise(suspend w@{
  // The counter is raised before the request, so a refresh started later always wins over an
  // earlier one.
  val seq = worldReqSeq.element + 1
  worldReqSeq.element = seq
  try {
    val data = await(getWorlds(1, 100))
    if (!numberEquals(seq, worldReqSeq.element)) {
      return@w
    }
    // Worlds whose id is not positive are dropped before sorting.
    val items = (extractWorldItems as (Any) -> UTSArray<Any>)(data).filter(fun(item: Any): Boolean {
      return (worldId as (Any) -> Number)(item) > 0
    })
    availableWorlds.value = (sortWorldsBySubscriptionLocal as (UTSArray<Any>) -> UTSArray<Any>)(items)
    console.log("[character.create.worlds] ok count=" + items.length)
  } catch (e: Throwable) {
    // On failure the previous list stays as it was and a notice is shown.
    console.log("[character.create.worlds] failed " + e.message)
    showNotice(gen_lt_fn("世界列表加载失败", "Could not load the worlds"))
  }
})

fun setupLambda60GenSelectedWorldAttributeSchemaFn(selectedWorld: ComputedRef<Any>): UTSArray<Any> {
  val world: Any? = selectedWorld.value
  val schema = readField(world, "attribute_schema")
  // A schema that is not an array, or no world at all, gives an empty schema, so only the keys
  // already present in the attributes are kept.
  return if (UTSArray.isArray(schema)) schema as UTSArray<Any> else _uA()
}

// A schema entry's default text, or "unknown".
fun setupLambda60GenPickSchemaTextDefaultFn(lt: KFunction<String>, raw: Any): String {
  val text = toText(readField(raw, "default")).trim()
  return if (text != "") text else (lt as (String, String) -> String)("未知", "Unknown")
}

fun setupLambda60GenStartupBackgroundFn(value: Any): String = toText(readField(value, "background"))

fun setupLambda60GenSetCreateStatusStageFn(creationStage: Ref<Number>, stage: Number) {
  // Used for stage 3 after the session returns and stage 4 just before navigation.
  creationStage.value = stage
}

// Stage 1 and a ticker counting the seconds until the status stops or starts again.
fun setupLambda60GenStartCreateStatusFn(isCreatingStartup: Ref<Boolean>, creationStage: Ref<Number>, creationElapsedSeconds: Ref<Number>, creationTimerVersion: kotlin.jvm.internal.Ref.ObjectRef<Number>) {
  creationTimerVersion.element = creationTimerVersion.element + 1
  // Each ticker remembers its version. Example: start sets version 1, and stop raises it to 2. On
  // its next tick the ticker sees 1 ≠ 2 and clears itself before counting.
  val version = creationTimerVersion.element
  isCreatingStartup.value = true
  creationStage.value = 1
  creationElapsedSeconds.value = 0
  var timerId: Number = -1
  timerId = setInterval(fun() {
    if (!numberEquals(version, creationTimerVersion.element)) {
      clearInterval(timerId)
      return
    }
    creationElapsedSeconds.value = creationElapsedSeconds.value + 1
  }, 1000)
}

// Lets the last stage show briefly, then opens the game with the character's first local save.
fun setupLambda60GenScheduleEnterGameFn(stopCreateStatus: KFunction<Unit>, characterId: String) {
  // 600 ms keeps stage 4 on screen briefly. Stopping the status there also ends the ticker.
  setTimeout(fun() {
    (stopCreateStatus as () -> Unit)()
    // The character id serves as both the character id and the local save id, matching the key
    // writeLocalSave used.
    navigateToSafe("/pages/game/play?character_id=" + characterId + "&local_id=" + characterId)
  }, 600)
}

// Resolves true when the user asks to retry.
fun setupLambda60GenPromptCreateRetryFn(lt: KFunction<String>, buildCreateFailureContent: KFunction<String>, error: Any): UTSPromise<Boolean> {
  val tr = lt as (String, String) -> String
  return UTSPromise(fun(resolve, _reject) {
    // A confirmed dialog resolves true and a cancelled one false. A dialog that fails to open
    // resolves false as well, so the creation loop ends.
    uni_showModal(ShowModalOptions(title = tr("创建失败", "Creation failed"), content = (buildCreateFailureContent as (Any) -> String)(error), confirmText = tr("重试", "Retry"), cancelText = tr("取消", "Cancel"), success = fun(res) {
      resolve(res.confirm)
    }, fail = fun(_err) {
      resolve(false)
    }))
  })
}


/**
 * The chosen startup as sent to the server and included in the request signature: its title, its
 * background and whether the AI generated it.
 */
open class StartupChoice(open var title: String, open var background: String, open var ai_generated: Boolean) : UTSObject()

// 基础信息: filled from the created character.
class GenPagesCharacterCreateCompanionSetup1GenDoCreateFn1InitialGameState11_ : UTSJSONObject() {
  var 姓名: String = ""
  var 性别: String = ""
  var 种族: String = ""
  var 年龄: Number = 0
}

// 天赋属性: the four attributes as chosen.
class GenPagesCharacterCreateCompanionSetup1GenDoCreateFn1InitialGameState12_(luck: Ref<Number>, charm: Ref<Number>, physique: Ref<Number>, intelligence: Ref<Number>) : UTSJSONObject() {
  /**
   * The values are copied when the object is built, so later changes to the refs do not reach this
   * state.
   */
  var 运气: Number = luck.value
  var 魅力: Number = charm.value
  var 体质: Number = physique.value
  var 智力: Number = intelligence.value
}

// 游戏时间: the first hour of the story.
class GenPagesCharacterCreateCompanionSetup1GenDoCreateFn1InitialGameState13_ : UTSJSONObject() {
  var 年: Number = 1
  var 月: Number = 1
  var 日: Number = 1
  var 时: Number = 8
}

// 地图 before the start-up names a place.
class GenPagesCharacterCreateCompanionSetup1GenDoCreateFn1InitialGameState11(translate: KFunction<String>) : UTSJSONObject() {
  var 当前位置: String = (translate as (String, String) -> String)("未知之地", "Unknown place")
}

// NPC: none until the start-up brings them.
class GenPagesCharacterCreateCompanionSetup1GenDoCreateFn1InitialGameState1NPC1 : UTSJSONObject()
