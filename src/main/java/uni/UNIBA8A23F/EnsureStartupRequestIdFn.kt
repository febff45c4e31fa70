/*
 * Wraps request-id handling as a String-to-String function over two shared ObjectRef holders, for
 * the current request id and its signature, which the static routine receives together with the
 * new signature.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref

// Callable reference to the setup-local gen_ensureStartupRequestId_fn.
internal class EnsureStartupRequestIdFn(
    private val startupRequestId: Ref.ObjectRef<String>,
    private val startupRequestSignature: Ref.ObjectRef<String>
): FunctionReferenceImpl(
    1,
    Intrinsics.Kotlin::class.java,
    "gen_ensureStartupRequestId_fn",
    "setup\$lambda\$60\$gen_ensureStartupRequestId_fn(Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/jvm/internal/Ref\$ObjectRef;Ljava/lang/String;)Ljava/lang/String;",
    0
), Function1<String, String> {
	/**
	 * The holders themselves are passed, not their contents, so any value the routine stores in
	 * them stays visible to a DoCreateFn built with the same holders.
	 */
	override fun invoke(signature: String): String {
		return GenPagesCharacterCreate.`setup$lambda$60$gen_ensureStartupRequestId_fn`(startupRequestId, startupRequestSignature, signature)
	}
}
