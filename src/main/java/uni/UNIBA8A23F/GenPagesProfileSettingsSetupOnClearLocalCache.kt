/*
 * Wraps the onClearLocalCache helper of GenPagesProfileSettings as a no-argument function value.
 * It holds translate, the settings key and the loadLocalSettings and refreshCacheSize references.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

internal class GenPagesProfileSettingsSetupOnClearLocalCache(
    private val translate: KFunction<String>,
    private val settingsKey: String,
    private val loadLocalSettings: KFunction<Unit>,
    private val refreshCacheSize: KFunction<Unit>,
) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_onClearLocalCache_fn", "setup\$lambda\$17\$gen_onClearLocalCache_fn(Lkotlin/reflect/KFunction;Ljava/lang/String;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;)V", 0), Function0<Unit> {
    override fun invoke() {
        // loadLocalSettings and refreshCacheSize share the type KFunction<Unit>, so swapping them
        // here would still compile but hand the helper the wrong reference.
        GenPagesProfileSettings.`setup$lambda$17$gen_onClearLocalCache_fn`(translate, settingsKey, loadLocalSettings, refreshCacheSize)
    }
}
