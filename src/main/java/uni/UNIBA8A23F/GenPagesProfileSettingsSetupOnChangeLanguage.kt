/*
 * Wraps the onChangeLanguage helper of GenPagesProfileSettings as a no-argument function value
 * holding translate and applyLocale.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

internal class GenPagesProfileSettingsSetupOnChangeLanguage(
    private val translate: KFunction<String>,
    private val applyLocale: KFunction<Unit>,
) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_onChangeLanguage_fn", "setup\$lambda\$17\$gen_onChangeLanguage_fn(Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;)V", 0), Function0<Unit> {
    override fun invoke() {
        // Nothing is chosen here; the helper receives both references in the order the signature
        // string declares.
        GenPagesProfileSettings.`setup$lambda$17$gen_onChangeLanguage_fn`(translate, applyLocale)
    }
}
