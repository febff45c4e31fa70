/*
 * Exposes GenPagesGameSettings' gen_normalizeStoryFontSize_fn as one shared stateless callable
 * that turns Any into a Number.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal object GenPagesGameSettingsCompanionSetup1NormalizeStoryFontSize1 : FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_normalizeStoryFontSize_fn", "setup\$lambda\$11\$gen_normalizeStoryFontSize_fn(Ljava/lang/Object;)Ljava/lang/Number;", 0), Function1<Any, Number> {
    /**
     * value must be non-null, and the Number returned is passed back unchanged from the target
     * method.
     */
    override operator fun invoke(value: Any): Number {
        return GenPagesGameSettings.`setup$lambda$11$gen_normalizeStoryFontSize_fn`(value)
    }
}
