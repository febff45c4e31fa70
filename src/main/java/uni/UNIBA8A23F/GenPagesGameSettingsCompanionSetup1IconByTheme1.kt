/*
 * Binds the isDarkMode ComputedRef into a one-argument callable that maps a light icon name to the
 * String returned by GenPagesGameSettings' gen_iconByTheme_fn.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.ComputedRef
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal class GenPagesGameSettingsCompanionSetup1IconByTheme1 (
    private val isDarkMode: ComputedRef<Boolean>
) : FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_iconByTheme_fn", "setup\$lambda\$11\$gen_iconByTheme_fn(Lio/dcloud/uniapp/vue/ComputedRef;Ljava/lang/String;)Ljava/lang/String;", 0), Function1<String, String> {
    /**
     * The per-call icon name goes after the captured ref, in the parameter order that the
     * signature string lists.
     */
    override operator fun invoke(lightIcon: String): String {
        return GenPagesGameSettings.`setup$lambda$11$gen_iconByTheme_fn`(isDarkMode, lightIcon)
    }
}
