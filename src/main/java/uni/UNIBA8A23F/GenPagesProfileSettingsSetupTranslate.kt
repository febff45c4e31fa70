/*
 * Exposes the gen_t_fn helper of GenPagesProfileSettings as a stateless String-to-String function
 * value; the key is forwarded and the helper's result is returned unchanged.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal object GenPagesProfileSettingsSetupTranslate : FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_t_fn", "setup\$lambda\$17\$gen_t_fn(Ljava/lang/String;)Ljava/lang/String;", 0), Function1<String, String> {
    override fun invoke(key: String): String {
        return GenPagesProfileSettings.`setup$lambda$17$gen_t_fn`(key)
    }
}
