/*
 * Exposes the about-content builder of GenPagesProfileSettings as a no-argument function value
 * returning a String; being an object, it holds no state and one instance serves every caller.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal object GenPagesProfileSettingsSetupBuildAboutContent : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_buildAboutContent_fn", "setup\$lambda\$17\$gen_buildAboutContent_fn()Ljava/lang/String;", 0), Function0<String> {
    override fun invoke(): String {
        return GenPagesProfileSettings.`setup$lambda$17$gen_buildAboutContent_fn`()
    }
}
