/*
 * Exposes GenPagesGameSettings' gen_normalizeStoryFontFamily_fn as one shared callable from Any to
 * String that holds no state.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal object GenPagesGameSettingsCompanionSetup1NormalizeStoryFontFamily1 : FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_normalizeStoryFontFamily_fn", "setup\$lambda\$11\$gen_normalizeStoryFontFamily_fn(Ljava/lang/Object;)Ljava/lang/String;", 0), Function1<Any, String> {
    /**
     * Any is non-null, so null cannot reach the method, and what the result is for a given value
     * is left to the method.
     */
    override operator fun invoke(value: Any): String {
        return GenPagesGameSettings.`setup$lambda$11$gen_normalizeStoryFontFamily_fn`(value)
    }
}
