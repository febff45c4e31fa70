/*
 * Holds openSelector and lt and, when invoked with no arguments, hands both to
 * GenPagesGameSettings' gen_onCycleStoryFontSize_fn.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

/**
 * Because the two fields share the type KFunction, a reordering compiles silently, so the field
 * order must follow the target's parameter order.
 */
internal class GenPagesGameSettingsCompanionSetup1OnCycleStoryFontSize1 (
    private val openSelector: KFunction<Unit>,
    private val lt: KFunction<String>
) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_onCycleStoryFontSize_fn", "setup\$lambda\$11\$gen_onCycleStoryFontSize_fn(Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;)V", 0), Function0<Unit> {
    override operator fun invoke(): Unit {
        return GenPagesGameSettings.`setup$lambda$11$gen_onCycleStoryFontSize_fn`(openSelector, lt)
    }
}
