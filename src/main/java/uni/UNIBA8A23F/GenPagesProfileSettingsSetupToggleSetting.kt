@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

/**
 * Passes settings as the same object, so any change the helper makes is seen by other holders; key
 * follows the three captured values.
 */
internal class GenPagesProfileSettingsSetupToggleSetting(
    private val settings: LocalSettings,
    private val translate: KFunction<String>,
    private val saveLocalSettings: KFunction<Unit>,
) : FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_toggleSetting_fn", "setup\$lambda\$17\$gen_toggleSetting_fn(Luni/UNIBA8A23F/LocalSettings;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Ljava/lang/String;)V", 0), Function1<String, Unit> {
    override fun invoke(key: String) {
        GenPagesProfileSettings.`setup$lambda$17$gen_toggleSetting_fn`(settings, translate, saveLocalSettings, key)
    }
}
