/*
 * Packages the routine that turns a creation error into failure text: it carries four helper
 * function references and hands them over, in constructor order ahead of the error, on every call.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

// Callable reference to the setup-local gen_buildCreateFailureContent_fn.
internal class BuildCreateFailureContentFn(
    private val extractCreateErrorText: KFunction<String>,
    private val isStartupSchemaMissingError: KFunction<Boolean>,
    private val translate: KFunction<String>,
    private val isTimeoutLikeError: KFunction<Boolean>
): FunctionReferenceImpl(
    1,
    Intrinsics.Kotlin::class.java,
    "gen_buildCreateFailureContent_fn",
    "setup\$lambda\$60\$gen_buildCreateFailureContent_fn(Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Ljava/lang/Object;)Ljava/lang/String;",
    0
), Function1<Any, String> {
	/**
	 * The error is typed Any, so any non-null value can be passed; which text comes back is
	 * decided inside the static routine with the help of the four captured references, and arity 1
	 * counts only this argument.
	 */
	override fun invoke(error: Any): String {
		return GenPagesCharacterCreate.`setup$lambda$60$gen_buildCreateFailureContent_fn`(extractCreateErrorText, isStartupSchemaMissingError, translate, isTimeoutLikeError, error)
	}
}
