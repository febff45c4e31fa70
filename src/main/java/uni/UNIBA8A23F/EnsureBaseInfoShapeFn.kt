/*
 * A stateless singleton that normalises an optional base-info value by passing it to the static
 * shape routine and returning that routine's result.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

// Callable reference to the setup-local gen_ensureBaseInfoShape_fn.
internal object EnsureBaseInfoShapeFn: FunctionReferenceImpl(
    1,
    Intrinsics.Kotlin::class.java,
    "gen_ensureBaseInfoShape_fn",
    "setup\$lambda\$60\$gen_ensureBaseInfoShape_fn(Ljava/lang/Object;)Ljava/lang/Object;",
    0
), Function1<Any?, Any> {
	/**
	 * Null is accepted here (Any?), yet the declared result is non-null Any even when value is
	 * null.
	 */
	override fun invoke(value: Any?): Any {
		return GenPagesCharacterCreate.`setup$lambda$60$gen_ensureBaseInfoShape_fn`(value)
	}
}
