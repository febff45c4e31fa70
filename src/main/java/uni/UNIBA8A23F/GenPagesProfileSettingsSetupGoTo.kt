/*
 * Exposes the goTo helper of GenPagesProfileSettings as a stateless one-argument function value;
 * the url string is forwarded unchanged and nothing is returned.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal object GenPagesProfileSettingsSetupGoTo : FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_goTo_fn", "setup\$lambda\$17\$gen_goTo_fn(Ljava/lang/String;)V", 0), Function1<String, Unit> {
    override fun invoke(url: String) {
        GenPagesProfileSettings.`setup$lambda$17$gen_goTo_fn`(url)
    }
}
