/*
 * Wraps the applyTheme helper of GenPagesProfileSettings as a one-argument function value that
 * keeps translate and forwards the chosen mode string with it.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

internal class GenPagesProfileSettingsSetupApplyTheme(
    private val translate: KFunction<String>,
) : FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_applyTheme_fn", "setup\$lambda\$17\$gen_applyTheme_fn(Lkotlin/reflect/KFunction;Ljava/lang/String;)V", 0), Function1<String, Unit> {
    override fun invoke(mode: String) {
        // translate precedes mode, as in the signature string.
        GenPagesProfileSettings.`setup$lambda$17$gen_applyTheme_fn`(translate, mode)
    }
}
