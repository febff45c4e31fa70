/*
 * A stateless singleton that exposes the map-shape routine as a nullable-in, non-null-out
 * function, forwarding the value unchanged.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

// Callable reference to the setup-local gen_ensureMapShape_fn.
internal object EnsureMapShapeFn: FunctionReferenceImpl(
    1,
    Intrinsics.Kotlin::class.java,
    "gen_ensureMapShape_fn",
    "setup\$lambda\$60\$gen_ensureMapShape_fn(Ljava/lang/Object;)Ljava/lang/Object;",
    0
), Function1<Any?, Any> {
	/**
	 * Nothing is cached between calls; each invocation runs the static routine again on the given
	 * value.
	 */
	override fun invoke(value: Any?): Any {
		return GenPagesCharacterCreate.`setup$lambda$60$gen_ensureMapShape_fn`(value)
	}
}
