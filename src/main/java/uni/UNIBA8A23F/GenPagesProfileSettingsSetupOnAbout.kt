/*
 * Wraps the onAbout helper of GenPagesProfileSettings as a no-argument function value. It carries
 * translate and buildAboutContent so the helper can receive both as function references.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

internal class GenPagesProfileSettingsSetupOnAbout(
    private val translate: KFunction<String>,
    private val buildAboutContent: KFunction<String>,
) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_onAbout_fn", "setup\$lambda\$17\$gen_onAbout_fn(Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;)V", 0), Function0<Unit> {
    override fun invoke() {
        // The order follows the signature string: translate, then buildAboutContent.
        GenPagesProfileSettings.`setup$lambda$17$gen_onAbout_fn`(translate, buildAboutContent)
    }
}
