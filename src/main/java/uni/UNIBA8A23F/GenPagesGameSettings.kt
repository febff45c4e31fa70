/*
 * Builds the game settings page, where the theme, language, streaming output, story font size,
 * story font and narrative person are each shown as a row with its current value. Every setting
 * except streaming is picked in one shared selector popup: a row handler fills the selector refs
 * with a kind, a title and options, and the option tap applies the value by that kind. Values are
 * kept in local storage and read back by refreshState each time the page is shown, so the labels
 * match storage. The story font refs also drive the preview text under the rows.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.removeStorageSync as uni_removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import kotlin.reflect.KFunction

// One entry of the selector popup: the text shown and the value stored.
open class SelectOption(var label: String, var value: String) : UTSObject()

// Game settings; each choice from a list goes through one selector popup.
@Suppress("UNCHECKED_CAST")
open class GenPagesGameSettings : Page {
    /**
     * Hands the instance and renderer to Page; all page state is built in the companion's setup.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Builds the page's refs and bound handlers once, then returns the render function that
         * reads them on every render.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesGameSettings) -> Any? = fun(__props): Any? {
            // Takes two texts, one Chinese and one English, and returns a single label; the same
            // function object is passed to every handler that builds text.
            val lt = GenPagesGameSettingsCompanionSetup1Lt1 as KFunction<String>
            val isDarkMode = computed(fun(): Boolean {
                return isDarkTheme()
            })
            // Each label ref starts empty and is filled by refreshState in onShow before the
            // values are needed.
            val themeLabel = ref("")
            val localeLabel = ref("")
            val streamingOn = ref(true)
            val streamingLabel = ref("")
            // Starts at the default size and is overwritten on every show by the normalized stored
            // value.
            val storyFontSize = ref<Number>(DEFAULT_STORY_FONT_SIZE)
            val storyFontSizeLabel = ref("")
            // Starts at the first listed family until refreshState reads storage.
            val storyFontFamily = ref(STORY_FONT_FAMILIES[0])
            val storyFontFamilyLabel = ref("")
            val narrativePersonLabel = ref("")
            // The selector popup is drawn only while this is true; kind tells onSelectOption how
            // to apply the tapped option.
            val selectorOpen = ref(false)
            val selectorKind = ref("")
            val selectorTitle = ref("")
            // Options of the popup now open; replaced as a whole on every open, so a tapped index
            // always refers to this list.
            val selectorItems = ref(_uA<SelectOption>())
            // The helpers below are given the refs they read or write, so setup only wires them
            // together.
            val closeSelector = GenPagesGameSettingsCompanionSetup1CloseSelector1(selectorOpen) as KFunction<Unit>
            val openSelector = OpenSelectorFn(selectorKind, selectorTitle, selectorItems, selectorOpen)::invoke
            val normalizeStoryFontSize = GenPagesGameSettingsCompanionSetup1NormalizeStoryFontSize1 as KFunction<Number>
            val normalizeStoryFontFamily = GenPagesGameSettingsCompanionSetup1NormalizeStoryFontFamily1 as KFunction<String>
            val storyFontSizeText = StoryFontSizeTextFn(lt)::invoke
            val storyFontFamilyText = StoryFontFamilyTextFn(lt)::invoke
            val narrativePersonText = GenPagesGameSettingsCompanionSetup1NarrativePersonText1(lt) as KFunction<String>
            val getNarrativePerson = GenPagesGameSettingsCompanionSetup1GetNarrativePerson1(NARRATIVE_PERSON_KEY) as KFunction<String>
            val setNarrativePerson = SetNarrativePersonFn(NARRATIVE_PERSON_KEY, narrativePersonLabel, narrativePersonText)::invoke
            val readStreamingEnabled = ReadStreamingEnabledFn(STREAMING_KEY)::invoke
            // Receives every ref and reader it sets, so one call rebuilds all six row labels and
            // the two font values.
            val refreshState = RefreshStateFn(themeLabel, isDarkMode, lt, streamingOn, readStreamingEnabled, streamingLabel, localeLabel, narrativePersonLabel, narrativePersonText, getNarrativePerson, STORY_FONT_SIZE_KEY, STORY_FONT_FAMILY_KEY, storyFontSize, normalizeStoryFontSize, storyFontFamily, normalizeStoryFontFamily, storyFontSizeLabel, storyFontSizeText, storyFontFamilyLabel, storyFontFamilyText)::invoke
            val onChangeThemeMode = GenPagesGameSettingsCompanionSetup1OnChangeThemeMode1(openSelector, lt)
            val onToggleLocale = GenPagesGameSettingsCompanionSetup1OnToggleLocale1(openSelector, lt)
            val onToggleStreaming = GenPagesGameSettingsCompanionSetup1OnToggleStreaming1(streamingOn, STREAMING_KEY, streamingLabel, lt)
            val onCycleStoryFontSize = GenPagesGameSettingsCompanionSetup1OnCycleStoryFontSize1(openSelector, lt)
            val onCycleStoryFontFamily = GenPagesGameSettingsCompanionSetup1OnCycleStoryFontFamily1(openSelector, lt)
            val onCycleNarrativePerson = GenPagesGameSettingsCompanionSetup1OnCycleNarrativePerson1(openSelector, lt)
            // Receives the font refs and keys as well, so font choices are written without a full
            // refresh.
            val onSelectOption = GenPagesGameSettingsCompanionSetup1OnSelectOption1(selectorItems, selectorKind, closeSelector, refreshState, lt, normalizeStoryFontSize, storyFontSize, STORY_FONT_SIZE_KEY, storyFontSizeLabel, storyFontSizeText, normalizeStoryFontFamily, storyFontFamily, STORY_FONT_FAMILY_KEY, storyFontFamilyLabel, storyFontFamilyText, setNarrativePerson)
            val onResetDefaultsTap = GenPagesGameSettingsCompanionSetup1OnResetDefaultsTap1(lt, closeSelector, STREAMING_KEY, STORY_FONT_SIZE_KEY, STORY_FONT_FAMILY_KEY, refreshState)
            val goBack = GenPagesGameSettingsCompanionSetup1GoBack1
            val iconByTheme = GenPagesGameSettingsCompanionSetup1IconByTheme1(isDarkMode)
            // Used for the back arrow; iconByTheme is used for the row icons.
            val backIcon = IconByThemeFunction(isDarkMode)
            // The same lt object, cast so the render function can call it directly with two
            // strings.
            val text = lt as (String, String) -> String
            // Runs each time the page comes to the front, so changes made elsewhere, such as the
            // theme on another page, show up on return.
            onShow(fun() {
                applyThemeNavigationBar()
                refreshState()
            })
            // Rebuilt on each render; reading .value of the refs here makes a change to any of
            // them redraw the page.
            return fun(): Any? {
                // Each row is [class suffix, icon file name, label, current value, tap handler],
                // read by index in the list below.
                val rows = _uA(
                    _uA("theme-row", "theme", text("主题模式", "Theme"), themeLabel.value, onChangeThemeMode),
                    _uA("locale-row", "language", text("语言", "Language"), localeLabel.value, onToggleLocale),
                    _uA("streaming-row", "stream", text("流式输出", "Streaming output"), streamingLabel.value, onToggleStreaming),
                    _uA("font-size-row", "font-size", text("正文字号", "Story font size"), storyFontSizeLabel.value, onCycleStoryFontSize),
                    _uA("font-family-row", "font", text("正文字体", "Story font"), storyFontFamilyLabel.value, onCycleStoryFontFamily),
                    _uA("person-row", "person", text("叙事人称", "Narrative person"), narrativePersonLabel.value, onCycleNarrativePerson)
                )
                // Adds the dark class to the root while the dark theme is on, so the styles can
                // switch colours.
                return _cE("view", _uM("class" to _nC(_uA("page game-settings-page", _uM("dark" to unref(isDarkMode))))), _uA(
                    _cE("view", _uM("class" to "nav-bar"), _uA(
                        _cE("image", _uM("class" to "nav-back", "src" to backIcon("/static/icons/back.svg"), "onClick" to goBack)),
                        _cE("text", _uM("class" to "nav-title"), _tD(text("游戏设置", "Game settings")), 1)
                    )),
                    _cE(Fragment, null, RenderHelpers.renderList(rows, fun(row, index, __index, _cached): Any {
                        // row[0] is added to the row's class and row[4] is its tap handler; rows
                        // are keyed by position, which stays fixed.
                        return _cE("view", _uM("class" to "setting-row " + row[0], "key" to index, "onClick" to row[4]), _uA(
                            _cE("image", _uM("class" to "row-icon", "src" to iconByTheme("/static/icons/" + row[1] + ".svg"))),
                            _cE("text", _uM("class" to "row-label"), _tD(row[2]), 1),
                            _cE("text", _uM("class" to "row-value"), _tD(row[3]), 1)
                        ))
                    }), 128),
                    _cE("view", _uM("class" to "preview"), _uA(
                        _cE("text", _uM("class" to "preview-text", "style" to _nS(PreviewStoryTextStyleFn(storyFontFamily.value, storyFontSize.value))), _tD(text("夜雨敲窗，酒馆的门被推开了。", "Rain taps the window as the tavern door swings open.")), 1)
                    )),
                    _cE("view", _uM("class" to "reset-btn", "onClick" to onResetDefaultsTap), _uA(
                        _cE("text", _uM("class" to "reset-btn-text"), _tD(text("恢复默认", "Reset to defaults")), 1)
                    )),
                    if (selectorOpen.value) {
                        // Tapping the mask around the panel closes the popup without choosing
                        // anything.
                        _cE("view", _uM("key" to 0, "class" to "selector-mask", "onClick" to closeSelector), _uA(
                            _cE("view", _uM("class" to "selector-panel"), _uA(
                                _cE("text", _uM("class" to "selector-title"), _tD(selectorTitle.value), 1),
                                _cE(Fragment, null, RenderHelpers.renderList(selectorItems.value, fun(item, index, __index, _cached): Any {
                                    // Each option passes its position; onSelectOption reads the
                                    // value from selectorItems at that index.
                                    return _cE("view", _uM("class" to "selector-option", "key" to index, "onClick" to fun() {
                                        onSelectOption(index)
                                    }), _uA(
                                        _cE("text", _uM("class" to "selector-option-text"), _tD(item.label), 1)
                                    ))
                                }), 128)
                            ))
                        ))
                    } else {
                        // When the popup is closed, a v-if comment node takes its place among the
                        // root's children.
                        _cC("v-if", true)
                    }
                ))
            }
        }
        /**
         * Forwards both texts to gen_lt_fn, which picks the label.
         */
        fun `setup$lambda$11$gen_lt_fn`(zh: String, en: String): String {
            return gen_lt_fn(zh, en)
        }
        /**
         * Forwards the light icon path and the dark-mode flag to gen_iconByTheme_fn.
         */
        fun `setup$lambda$11$gen_iconByTheme_fn`(isDarkMode: ComputedRef<Boolean>, lightIcon: String): String {
            return gen_iconByTheme_fn(isDarkMode, lightIcon)
        }
        /**
         * A delta of 1 pops only this page off the navigation stack.
         */
        fun `setup$lambda$11$gen_goBack_fn`() {
            uni_navigateBack(NavigateBackOptions(delta = 1))
        }
        /**
         * Open is set last, after kind, title and items; kind must be one of theme, locale,
         * fontSize, fontFamily or narrativePerson, or onSelectOption applies nothing.
         */
        fun `setup$lambda$11$gen_openSelector_fn`(selectorKind: Ref<String>, selectorTitle: Ref<String>, selectorItems: Ref<UTSArray<SelectOption>>, selectorOpen: Ref<Boolean>, kind: String, title: String, items: UTSArray<SelectOption>) {
            selectorKind.value = kind
            selectorTitle.value = title
            selectorItems.value = items
            selectorOpen.value = true
        }
        /**
         * Only hides the popup; kind and items stay until the next open replaces them.
         */
        fun `setup$lambda$11$gen_closeSelector_fn`(selectorOpen: Ref<Boolean>) {
            selectorOpen.value = false
        }
        /**
         * Reads the streaming flag stored under the given key.
         */
        fun `setup$lambda$11$gen_readStreamingEnabled_fn`(STREAMING_KEY: String): Boolean {
            return readStreamingEnabled(STREAMING_KEY)
        }
        /**
         * Takes any stored or chosen value and returns the Number used for the story text size.
         */
        fun `setup$lambda$11$gen_normalizeStoryFontSize_fn`(value: Any): Number {
            return normalizeStoryFontSize(value)
        }
        /**
         * Takes any stored or chosen value and returns the family name used for the story text.
         */
        fun `setup$lambda$11$gen_normalizeStoryFontFamily_fn`(value: Any): String {
            return normalizeStoryFontFamily(value)
        }
        /**
         * Reads the stored narrative person under the given key.
         */
        fun `setup$lambda$11$gen_getNarrativePerson_fn`(NARRATIVE_PERSON_KEY: String): String {
            return readNarrativePerson(NARRATIVE_PERSON_KEY)
        }
        /**
         * Names only 14, 16 and 18; any other size is named extra large, and the number is always
         * appended, for example 16 gives "Standard (16)" and 20 gives "Extra large (20)".
         */
        fun `setup$lambda$11$gen_storyFontSizeText_fn`(ltOf: KFunction<String>, size: Number): String {
            val lt = ltOf as (String, String) -> String
            val name = if (numberEquals(size, 14)) lt("小", "Small") else if (numberEquals(size, 16)) lt("标准", "Standard") else if (numberEquals(size, 18)) lt("大", "Large") else lt("特大", "Extra large")
            return name + " (" + size.toString(10) + ")"
        }
        /**
         * Only "serif" and "monospace" get their own names; any other family, including the first
         * default, is labelled Default.
         */
        fun `setup$lambda$11$gen_storyFontFamilyText_fn`(ltOf: KFunction<String>, family: String): String {
            val lt = ltOf as (String, String) -> String
            return if (family == "serif") lt("衬线体", "Serif") else if (family == "monospace") lt("等宽体", "Monospace") else lt("默认字体", "Default")
        }
        /**
         * "first" and "third" get their own labels; any other value is labelled second person.
         */
        fun `setup$lambda$11$gen_narrativePersonText_fn`(ltOf: KFunction<String>, person: String): String {
            val lt = ltOf as (String, String) -> String
            return if (person == "first") lt("第一人称（我）", "First person (I)") else if (person == "third") lt("第三人称（他/她）", "Third person (he/she)") else lt("第二人称（你）", "Second person (you)")
        }
        /**
         * Example: family "serif" with size 18 gives fontFamily "serif" and fontSize "18px" for
         * the preview text.
         */
        fun `setup$lambda$11$gen_previewStoryTextStyle_fn`(fontFamily: String, fontSize: Number): Any? {
            return _uM("fontFamily" to fontFamily, "fontSize" to fontSize.toString(10) + "px")
        }
        /**
         * Writes storage first, then sets the label from the same value, so the row shows what was
         * saved.
         */
        fun `setup$lambda$11$gen_setNarrativePerson_fn`(NARRATIVE_PERSON_KEY: String, narrativePersonLabel: Ref<String>, narrativePersonTextOf: KFunction<String>, value: String) {
            val narrativePersonText = narrativePersonTextOf as (String) -> String
            uni_setStorageSync(NARRATIVE_PERSON_KEY, value)
            narrativePersonLabel.value = narrativePersonText(value)
        }
        /**
         * Reads every setting again and rebuilds all labels, so the page shows what storage and
         * the app now hold.
         */
        fun `setup$lambda$11$gen_refreshState_fn`(themeLabel: Ref<String>, isDarkMode: ComputedRef<Boolean>, ltOf: KFunction<String>, streamingOn: Ref<Boolean>, readStreamingEnabledOf: KFunction<Boolean>, streamingLabel: Ref<String>, localeLabel: Ref<String>, narrativePersonLabel: Ref<String>, narrativePersonTextOf: KFunction<String>, getNarrativePersonOf: KFunction<String>, STORY_FONT_SIZE_KEY: String, STORY_FONT_FAMILY_KEY: String, storyFontSize: Ref<Number>, normalizeStoryFontSizeOf: KFunction<Number>, storyFontFamily: Ref<String>, normalizeStoryFontFamilyOf: KFunction<String>, storyFontSizeLabel: Ref<String>, storyFontSizeTextOf: KFunction<String>, storyFontFamilyLabel: Ref<String>, storyFontFamilyTextOf: KFunction<String>) {
            val lt = ltOf as (String, String) -> String
            themeLabel.value = if (isDarkMode.value) lt("深色", "Dark") else lt("浅色", "Light")
            streamingOn.value = (readStreamingEnabledOf as () -> Boolean)()
            streamingLabel.value = if (streamingOn.value) lt("开启", "On") else lt("关闭", "Off")
            // The language names are fixed, not translated, so each reads the same in both
            // locales.
            localeLabel.value = if (isEnglishLocale()) "English" else "中文"
            narrativePersonLabel.value = (narrativePersonTextOf as (String) -> String)((getNarrativePersonOf as () -> String)())
            // A null read becomes an empty string so the normalizer always receives a value; the
            // label below is built from the normalized size, not the raw stored one.
            storyFontSize.value = (normalizeStoryFontSizeOf as (Any) -> Number)(uni_getStorageSync(STORY_FONT_SIZE_KEY) ?: "")
            storyFontFamily.value = (normalizeStoryFontFamilyOf as (Any) -> String)(uni_getStorageSync(STORY_FONT_FAMILY_KEY) ?: "")
            // Labels are set after both font values, so they describe the normalized values the
            // preview uses.
            storyFontSizeLabel.value = (storyFontSizeTextOf as (Number) -> String)(storyFontSize.value)
            storyFontFamilyLabel.value = (storyFontFamilyTextOf as (String) -> String)(storyFontFamily.value)
        }
        /**
         * Offers light and dark; the stored option values are "light" and "dark".
         */
        fun `setup$lambda$11$gen_onChangeThemeMode_fn`(openSelectorOf: KFunction<Unit>, ltOf: KFunction<String>) {
            val lt = ltOf as (String, String) -> String
            (openSelectorOf as (String, String, UTSArray<SelectOption>) -> Unit)("theme", lt("主题模式", "Theme"), _uA(SelectOption(lt("浅色", "Light"), "light"), SelectOption(lt("深色", "Dark"), "dark")))
        }
        /**
         * Option labels stay in their own language; the values passed on are "zh-Hans" and "en".
         */
        fun `setup$lambda$11$gen_onToggleLocale_fn`(openSelectorOf: KFunction<Unit>, ltOf: KFunction<String>) {
            val lt = ltOf as (String, String) -> String
            (openSelectorOf as (String, String, UTSArray<SelectOption>) -> Unit)("locale", lt("语言", "Language"), _uA(SelectOption("中文", "zh-Hans"), SelectOption("English", "en")))
        }
        /**
         * Streaming needs no popup: the flag is flipped, stored as a Boolean and its label redrawn
         * in one tap.
         */
        fun `setup$lambda$11$gen_onToggleStreaming_fn`(streamingOn: Ref<Boolean>, STREAMING_KEY: String, streamingLabel: Ref<String>, ltOf: KFunction<String>) {
            val lt = ltOf as (String, String) -> String
            streamingOn.value = !streamingOn.value
            uni_setStorageSync(STREAMING_KEY, streamingOn.value)
            streamingLabel.value = if (streamingOn.value) lt("开启", "On") else lt("关闭", "Off")
        }
        /**
         * Lists every entry of STORY_FONT_SIZES, each labelled as in storyFontSizeText.
         */
        fun `setup$lambda$11$gen_onCycleStoryFontSize_fn`(openSelectorOf: KFunction<Unit>, ltOf: KFunction<String>) {
            openListSelector(openSelectorOf, "fontSize", (ltOf as (String, String) -> String)("正文字号", "Story font size"), STORY_FONT_SIZES, fun(size): String {
                return `setup$lambda$11$gen_storyFontSizeText_fn`(ltOf, size)
            })
        }
        /**
         * Lists every entry of STORY_FONT_FAMILIES, each labelled as in storyFontFamilyText.
         */
        fun `setup$lambda$11$gen_onCycleStoryFontFamily_fn`(openSelectorOf: KFunction<Unit>, ltOf: KFunction<String>) {
            openListSelector(openSelectorOf, "fontFamily", (ltOf as (String, String) -> String)("正文字体", "Story font"), STORY_FONT_FAMILIES, fun(family): String {
                return `setup$lambda$11$gen_storyFontFamilyText_fn`(ltOf, family)
            })
        }
        /**
         * Lists every entry of NARRATIVE_PERSONS, each labelled as in narrativePersonText.
         */
        fun `setup$lambda$11$gen_onCycleNarrativePerson_fn`(openSelectorOf: KFunction<Unit>, ltOf: KFunction<String>) {
            openListSelector(openSelectorOf, "narrativePerson", (ltOf as (String, String) -> String)("叙事人称", "Narrative person"), NARRATIVE_PERSONS, fun(person): String {
                return `setup$lambda$11$gen_narrativePersonText_fn`(ltOf, person)
            })
        }
        /**
         * Keeps the order of values, so option index i stands for values[i]; its label comes from
         * labelOf and its value from toText. An empty list still opens a popup with no options.
         */
        private fun <T> openListSelector(openSelectorOf: KFunction<Unit>, kind: String, title: String, values: UTSArray<T>, labelOf: (T) -> String) {
            val items = _uA<SelectOption>()
            values.forEach(fun(value) {
                items.push(SelectOption(labelOf(value), toText(value)))
            })
            (openSelectorOf as (String, String, UTSArray<SelectOption>) -> Unit)(kind, title, items)
        }
        // Applies and keeps the chosen option by the selector's kind, then closes the selector.
        fun `setup$lambda$11$gen_onSelectOption_fn`(selectorItems: Ref<UTSArray<SelectOption>>, selectorKind: Ref<String>, closeSelectorOf: KFunction<Unit>, refreshStateOf: KFunction<Unit>, ltOf: KFunction<String>, normalizeStoryFontSizeOf: KFunction<Number>, storyFontSize: Ref<Number>, STORY_FONT_SIZE_KEY: String, storyFontSizeLabel: Ref<String>, storyFontSizeTextOf: KFunction<String>, normalizeStoryFontFamilyOf: KFunction<String>, storyFontFamily: Ref<String>, STORY_FONT_FAMILY_KEY: String, storyFontFamilyLabel: Ref<String>, storyFontFamilyTextOf: KFunction<String>, setNarrativePersonOf: KFunction<Unit>, index: Number) {
            // The bound helpers arrive as KFunction and are cast back to plain functions before
            // use.
            val closeSelector = closeSelectorOf as () -> Unit
            val refreshState = refreshStateOf as () -> Unit
            val lt = ltOf as (String, String) -> String
            // Option values are Strings whatever the setting, so the font cases turn them back
            // into their types.
            val value = selectorItems.value[index].value
            // Theme and locale are kept outside this page, so they refresh all labels, which
            // depend on them; the other kinds set only their own state and label.
            when (selectorKind.value) {
                "theme" -> {
                    setThemeMode(value)
                    refreshState()
                }
                "locale" -> {
                    setAppLocale(value)
                    refreshState()
                }
                "fontSize" -> {
                    // The String value goes back through the normalizer, so a Number is stored and
                    // shown.
                    storyFontSize.value = (normalizeStoryFontSizeOf as (Any) -> Number)(value)
                    uni_setStorageSync(STORY_FONT_SIZE_KEY, storyFontSize.value)
                    storyFontSizeLabel.value = (storyFontSizeTextOf as (Number) -> String)(storyFontSize.value)
                }
                "fontFamily" -> {
                    // Normalized before storing so the preview and label use the same family as
                    // storage.
                    storyFontFamily.value = (normalizeStoryFontFamilyOf as (Any) -> String)(value)
                    uni_setStorageSync(STORY_FONT_FAMILY_KEY, storyFontFamily.value)
                    storyFontFamilyLabel.value = (storyFontFamilyTextOf as (String) -> String)(storyFontFamily.value)
                }
                "narrativePerson" -> (setNarrativePersonOf as (String) -> Unit)(value)
            }
            // Closes and shows the saved toast for every kind, including one that matched no case.
            closeSelector()
            uni_showToast(ShowToastOptions(title = lt("已保存", "Saved"), icon = "none"))
        }
        /**
         * Removes the streaming and both font keys, then refreshState reads them back as missing;
         * theme, locale and narrative person are not changed.
         */
        fun `setup$lambda$11$gen_onResetDefaultsTap_fn`(ltOf: KFunction<String>, closeSelectorOf: KFunction<Unit>, STREAMING_KEY: String, STORY_FONT_SIZE_KEY: String, STORY_FONT_FAMILY_KEY: String, refreshStateOf: KFunction<Unit>) {
            (closeSelectorOf as () -> Unit)()
            // Closing comes first, so a popup still open can't apply a value after the reset.
            uni_removeStorageSync(STREAMING_KEY)
            uni_removeStorageSync(STORY_FONT_SIZE_KEY)
            uni_removeStorageSync(STORY_FONT_FAMILY_KEY)
            (refreshStateOf as () -> Unit)()
            uni_showToast(ShowToastOptions(title = (ltOf as (String, String) -> String)("已恢复默认设置", "Defaults restored"), icon = "none"))
        }
    }
}
