/*
 * Wraps the loadLocalSettings helper of GenPagesProfileSettings as a no-argument function value
 * bound to one settings key and one LocalSettings object.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal class GenPagesProfileSettingsSetupLoadLocalSettings(
    private val settingsKey: String,
    private val settings: LocalSettings,
) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_loadLocalSettings_fn", "setup\$lambda\$17\$gen_loadLocalSettings_fn(Ljava/lang/String;Luni/UNIBA8A23F/LocalSettings;)V", 0), Function0<Unit> {
    override fun invoke() {
        // Every call reuses the key and object fixed at construction.
        GenPagesProfileSettings.`setup$lambda$17$gen_loadLocalSettings_fn`(settingsKey, settings)
    }
}
