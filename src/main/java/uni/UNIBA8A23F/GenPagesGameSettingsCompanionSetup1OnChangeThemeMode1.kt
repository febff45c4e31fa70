/*
 * Captures openSelector and lt, and on a no-argument invocation passes both to
 * GenPagesGameSettings' gen_onChangeThemeMode_fn.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

/**
 * Both fields hold function references rather than values, and their order must match the
 * signature string and the forwarded call, because both share the type KFunction.
 */
internal class GenPagesGameSettingsCompanionSetup1OnChangeThemeMode1 (
    private val openSelector: KFunction<Unit>,
    private val lt: KFunction<String>
) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_onChangeThemeMode_fn", "setup\$lambda\$11\$gen_onChangeThemeMode_fn(Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;)V", 0), Function0<Unit> {
    override operator fun invoke(): Unit {
        return GenPagesGameSettings.`setup$lambda$11$gen_onChangeThemeMode_fn`(openSelector, lt)
    }
}
