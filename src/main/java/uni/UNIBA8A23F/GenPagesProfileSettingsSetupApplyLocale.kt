/*
 * Wraps the applyLocale helper of GenPagesProfileSettings as a one-argument function value. It
 * holds translate and refreshThemeLabel, so a caller passes only the locale.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

internal class GenPagesProfileSettingsSetupApplyLocale(
    private val translate: KFunction<String>,
    private val refreshThemeLabel: KFunction<Unit>,
) : FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_applyLocale_fn", "setup\$lambda\$17\$gen_applyLocale_fn(Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Ljava/lang/String;)V", 0), Function1<String, Unit> {
    /**
     * Captured values go ahead of the locale, in the order the signature string lists them.
     */
    override fun invoke(locale: String) {
        GenPagesProfileSettings.`setup$lambda$17$gen_applyLocale_fn`(translate, refreshThemeLabel, locale)
    }
}
