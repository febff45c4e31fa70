/*
 * Holds the openSelector and lt references and forwards them to GenPagesGameSettings'
 * gen_onCycleNarrativePerson_fn whenever it is invoked without arguments.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

/**
 * openSelector and lt have the same declared type, so swapping them still compiles but hands the
 * target each reference in the other's place.
 */
internal class GenPagesGameSettingsCompanionSetup1OnCycleNarrativePerson1 (
    private val openSelector: KFunction<Unit>,
    private val lt: KFunction<String>
) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_onCycleNarrativePerson_fn", "setup\$lambda\$11\$gen_onCycleNarrativePerson_fn(Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;)V", 0), Function0<Unit> {
    override operator fun invoke(): Unit {
        return GenPagesGameSettings.`setup$lambda$11$gen_onCycleNarrativePerson_fn`(openSelector, lt)
    }
}
