/*
 * A stateless singleton that exposes the page's percentage-formatting routine as a Function1 from
 * Number to String, passing the value straight to GenPagesCharacterCreate.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

// Callable reference to the setup-local gen_attrPercent_fn.
internal object AttrPercentFn: FunctionReferenceImpl(
    1,
    Intrinsics.Kotlin::class.java,
    "gen_attrPercent_fn",
    "setup\$lambda\$60\$gen_attrPercent_fn(Ljava/lang/Number;)Ljava/lang/String;",
    0
), Function1<Number, String> {
	/**
	 * Arity 1 in the constructor matches this single parameter, and because nothing is captured,
	 * one shared object serves every caller.
	 */
	override fun invoke(value: Number): String {
		return GenPagesCharacterCreate.`setup$lambda$60$gen_attrPercent_fn`(value)
	}
}
