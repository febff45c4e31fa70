/*
 * Bundles three key strings with the lt, closeSelector and refreshState references, and on a
 * no-argument invocation forwards all six to GenPagesGameSettings' gen_onResetDefaultsTap_fn in
 * declaration order.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

/**
 * The keys are fixed at construction, while the three function references are passed through as
 * objects for the target to use.
 */
internal class GenPagesGameSettingsCompanionSetup1OnResetDefaultsTap1 (
    private val lt: KFunction<String>,
    private val closeSelector: KFunction<Unit>,
    private val STREAMING_KEY: String,
    private val STORY_FONT_SIZE_KEY: String,
    private val STORY_FONT_FAMILY_KEY: String,
    private val refreshState: KFunction<Unit>
) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_onResetDefaultsTap_fn", "setup\$lambda\$11\$gen_onResetDefaultsTap_fn(Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lkotlin/reflect/KFunction;)V", 0), Function0<Unit> {
    override operator fun invoke(): Unit {
        // The three String keys sit side by side, so swapping two of them still compiles but gives
        // the target the wrong key.
        return GenPagesGameSettings.`setup$lambda$11$gen_onResetDefaultsTap_fn`(lt, closeSelector, STREAMING_KEY, STORY_FONT_SIZE_KEY, STORY_FONT_FAMILY_KEY, refreshState)
    }
}
