/*
 * Binds sixteen values into a one-argument callable that takes an option index: the selector Refs,
 * the font size and family Refs with their label Refs and key strings, and several function
 * references. Each invocation forwards all sixteen plus the index to GenPagesGameSettings'
 * gen_onSelectOption_fn. The Refs are stored as the same objects passed in, not copies of their
 * values, so the target sees their contents at call time.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

/**
 * Field order mirrors the target's seventeen parameters, and several neighbouring fields share a
 * type (Refs, KFunctions and the two String keys), so a reordering can compile yet pass the wrong
 * argument.
 */
internal class GenPagesGameSettingsCompanionSetup1OnSelectOption1 (
    private val selectorItems: Ref<UTSArray<SelectOption>>,
    private val selectorKind: Ref<String>,
    private val closeSelector: KFunction<Unit>,
    private val refreshState: KFunction<Unit>,
    private val lt: KFunction<String>,
    private val normalizeStoryFontSize: KFunction<Number>,
    private val storyFontSize: Ref<Number>,
    private val STORY_FONT_SIZE_KEY: String,
    private val storyFontSizeLabel: Ref<String>,
    private val storyFontSizeText: KFunction<String>,
    private val normalizeStoryFontFamily: KFunction<String>,
    private val storyFontFamily: Ref<String>,
    private val STORY_FONT_FAMILY_KEY: String,
    private val storyFontFamilyLabel: Ref<String>,
    private val storyFontFamilyText: KFunction<String>,
    private val setNarrativePerson: KFunction<Unit>
) : FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_onSelectOption_fn", "setup\$lambda\$11\$gen_onSelectOption_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/vue/Ref;Ljava/lang/String;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/vue/Ref;Ljava/lang/String;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Ljava/lang/Number;)V", 0), Function1<Number, Unit> {
    /**
     * Takes any Number, so Int or Double both fit, and for example invoke(2) reaches the target
     * with the sixteen captured values first and 2 as the seventeenth argument.
     */
    override operator fun invoke(index: Number): Unit {
        return GenPagesGameSettings.`setup$lambda$11$gen_onSelectOption_fn`(selectorItems, selectorKind, closeSelector, refreshState, lt, normalizeStoryFontSize, storyFontSize, STORY_FONT_SIZE_KEY, storyFontSizeLabel, storyFontSizeText, normalizeStoryFontFamily, storyFontFamily, STORY_FONT_FAMILY_KEY, storyFontFamilyLabel, storyFontFamilyText, setNarrativePerson, index)
    }
}
