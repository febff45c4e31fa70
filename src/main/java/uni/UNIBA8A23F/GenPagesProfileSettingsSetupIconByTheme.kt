/*
 * Wraps the iconByTheme helper of GenPagesProfileSettings as a String-to-String function value
 * holding the isDarkMode ref.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.ComputedRef
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal class GenPagesProfileSettingsSetupIconByTheme(
    private val isDarkMode: ComputedRef<Boolean>,
) : FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_iconByTheme_fn", "setup\$lambda\$17\$gen_iconByTheme_fn(Lio/dcloud/uniapp/vue/ComputedRef;Ljava/lang/String;)Ljava/lang/String;", 0), Function1<String, String> {
    override fun invoke(lightIcon: String): String {
        // The ref object is passed rather than a value read here, so its state at call time
        // reaches the helper.
        return GenPagesProfileSettings.`setup$lambda$17$gen_iconByTheme_fn`(isDarkMode, lightIcon)
    }
}
