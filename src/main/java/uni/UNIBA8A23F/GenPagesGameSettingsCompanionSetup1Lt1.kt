@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/**
 * Captures nothing, so one shared object serves every call; zh and en pass through
 * unswapped.
 */
internal object GenPagesGameSettingsCompanionSetup1Lt1 : FunctionReferenceImpl(2, Intrinsics.Kotlin::class.java, "gen_lt_fn", "setup\$lambda\$11\$gen_lt_fn(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;", 0), Function2<String, String, String> {
    override operator fun invoke(zh: String, en: String): String {
        return GenPagesGameSettings.`setup$lambda$11$gen_lt_fn`(zh, en)
    }
}
