/*
 * Wraps the refreshCacheSize helper of GenPagesProfileSettings as a no-argument function value
 * bound to one cacheSize string ref.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal class GenPagesProfileSettingsSetupRefreshCacheSize(
    private val cacheSize: Ref<String>,
) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_refreshCacheSize_fn", "setup\$lambda\$17\$gen_refreshCacheSize_fn(Lio/dcloud/uniapp/vue/Ref;)V", 0), Function0<Unit> {
    override fun invoke() {
        // The ref object is passed, not its string, which leaves reading or writing it to the
        // helper.
        GenPagesProfileSettings.`setup$lambda$17$gen_refreshCacheSize_fn`(cacheSize)
    }
}
