/*
 * Wraps the onChangeTheme helper of GenPagesProfileSettings as a no-argument function value
 * holding the isDarkMode ref, translate and applyTheme.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.ComputedRef
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

internal class GenPagesProfileSettingsSetupOnChangeTheme(
    private val isDarkMode: ComputedRef<Boolean>,
    private val translate: KFunction<String>,
    private val applyTheme: KFunction<Unit>,
) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_onChangeTheme_fn", "setup\$lambda\$17\$gen_onChangeTheme_fn(Lio/dcloud/uniapp/vue/ComputedRef;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;)V", 0), Function0<Unit> {
    override fun invoke() {
        // The ref goes first, as the signature string lists it, and is passed whole so the helper
        // sees its state at call time.
        GenPagesProfileSettings.`setup$lambda$17$gen_onChangeTheme_fn`(isDarkMode, translate, applyTheme)
    }
}
