/*
 * Wraps the saveLocalSettings helper of GenPagesProfileSettings as a no-argument function value
 * bound to one settings key and one LocalSettings object.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal class GenPagesProfileSettingsSetupSaveLocalSettings(
    private val settingsKey: String,
    private val settings: LocalSettings,
) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_saveLocalSettings_fn", "setup\$lambda\$17\$gen_saveLocalSettings_fn(Ljava/lang/String;Luni/UNIBA8A23F/LocalSettings;)V", 0), Function0<Unit> {
    override fun invoke() {
        // The object itself is passed, so its state at call time reaches the helper.
        GenPagesProfileSettings.`setup$lambda$17$gen_saveLocalSettings_fn`(settingsKey, settings)
    }
}
