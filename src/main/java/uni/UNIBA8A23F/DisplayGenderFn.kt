/*
 * Wraps gender display formatting as a String-to-String function that supplies the captured
 * translate reference to the static routine along with the raw value.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

// Callable reference to the setup-local gen_displayGender_fn.
internal class DisplayGenderFn(
    private val translate: KFunction<String>
): FunctionReferenceImpl(
    1,
    Intrinsics.Kotlin::class.java,
    "gen_displayGender_fn",
    "setup\$lambda\$60\$gen_displayGender_fn(Lkotlin/reflect/KFunction;Ljava/lang/String;)Ljava/lang/String;",
    0
), Function1<String, String> {
	/**
	 * The translate reference comes first, both in the descriptor string and in this call, ahead
	 * of the value; keep the two orders matched if either changes.
	 */
	override fun invoke(value: String): String {
		return GenPagesCharacterCreate.`setup$lambda$60$gen_displayGender_fn`(translate, value)
	}
}
