/*
 * Binds the isHexChar reference into a (String, Number) -> String, so callers can pass a body
 * string and a start index to GenPagesGamePlay's static gen_parsePartialJsonString_fn.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

// Bound reference to the local function gen_parsePartialJsonString_fn declared in setup.
class GenPagesGamePlaySetupParsePartialJsonString(
    private val `isHexChar`: KFunction<Boolean>
) : FunctionReferenceImpl(
    2, Intrinsics.Kotlin::class.java, "gen_parsePartialJsonString_fn",
    "setup\$lambda\$101\$gen_parsePartialJsonString_fn(Lkotlin/reflect/KFunction;Ljava/lang/String;Ljava/lang/Number;)Ljava/lang/String;", 0
), ((String, Number) -> String) {
    /**
     * Superclass arity 2 matches the body and fromIndex parameters, which follow the captured
     * isHexChar in the call.
     */
    override fun invoke(body: String, fromIndex: Number): String {
            return GenPagesGamePlay.`setup$lambda$101$gen_parsePartialJsonString_fn`(`isHexChar`, body, fromIndex)
            
            }
}
