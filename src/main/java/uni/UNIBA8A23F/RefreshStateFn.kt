/*
 * Bundles twenty captured values into one no-argument callable: nine refs, one computed dark-mode
 * flag, eight KFunction references and two storage key strings. Each call passes all of them, in
 * constructor order, to GenPagesGameSettings' refresh routine and returns nothing. The refs are
 * held by reference, so anything that routine writes into them is seen by every other holder of
 * the same refs.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

internal class RefreshStateFn(private val themeLabel: Ref<String>, private val isDarkMode: ComputedRef<Boolean>, private val lt: KFunction<String>, private val streamingOn: Ref<Boolean>, private val readStreamingEnabled: KFunction<Boolean>, private val streamingLabel: Ref<String>, private val localeLabel: Ref<String>, private val narrativePersonLabel: Ref<String>, private val narrativePersonText: KFunction<String>, private val getNarrativePerson: KFunction<String>, private val STORY_FONT_SIZE_KEY: String, private val STORY_FONT_FAMILY_KEY: String, private val storyFontSize: Ref<Number>, private val normalizeStoryFontSize: KFunction<Number>, private val storyFontFamily: Ref<String>, private val normalizeStoryFontFamily: KFunction<String>, private val storyFontSizeLabel: Ref<String>, private val storyFontSizeText: KFunction<String>, private val storyFontFamilyLabel: Ref<String>, private val storyFontFamilyText: KFunction<String>): () -> Unit {
    /**
     * Argument order must match the target's parameter list; the two key strings sit side by side,
     * so swapping them would still compile but pass the wrong key.
     */
    override fun invoke() {
        return GenPagesGameSettings.`setup$lambda$11$gen_refreshState_fn`(themeLabel, isDarkMode, lt, streamingOn, readStreamingEnabled, streamingLabel, localeLabel, narrativePersonLabel, narrativePersonText, getNarrativePerson, STORY_FONT_SIZE_KEY, STORY_FONT_FAMILY_KEY, storyFontSize, normalizeStoryFontSize, storyFontFamily, normalizeStoryFontFamily, storyFontSizeLabel, storyFontSizeText, storyFontFamilyLabel, storyFontFamilyText)
    }
}
