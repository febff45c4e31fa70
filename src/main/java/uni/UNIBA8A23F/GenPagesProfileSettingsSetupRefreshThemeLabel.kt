/*
 * Exposes the refreshThemeLabel helper of GenPagesProfileSettings as a stateless no-argument
 * function value; being an object, one instance is shared by all who hold it.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal object GenPagesProfileSettingsSetupRefreshThemeLabel : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_refreshThemeLabel_fn", "setup\$lambda\$17\$gen_refreshThemeLabel_fn()V", 0), Function0<Unit> {
    override fun invoke() {
        GenPagesProfileSettings.`setup$lambda$17$gen_refreshThemeLabel_fn`()
    }
}
