/*
 * A singleton that runs the static status-effects shape routine on an optional value and returns
 * its non-null result, holding no state of its own.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

// Callable reference to the setup-local gen_ensureStatusEffectsShape_fn.
internal object EnsureStatusEffectsShapeFn: FunctionReferenceImpl(
    1,
    Intrinsics.Kotlin::class.java,
    "gen_ensureStatusEffectsShape_fn",
    "setup\$lambda\$60\$gen_ensureStatusEffectsShape_fn(Ljava/lang/Object;)Ljava/lang/Object;",
    0
), Function1<Any?, Any> {
	/**
	 * Kotlin inserts no null check on this Any? parameter, so a missing status-effects entry
	 * reaches the routine as null instead of failing at this call.
	 */
	override fun invoke(value: Any?): Any {
		return GenPagesCharacterCreate.`setup$lambda$60$gen_ensureStatusEffectsShape_fn`(value)
	}
}
