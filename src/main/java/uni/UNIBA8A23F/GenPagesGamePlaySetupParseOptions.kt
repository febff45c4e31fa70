/*
 * Because this is declared as an object, one instance serves every caller, exposing
 * GenPagesGamePlay's static gen_parseOptions_fn as an (Any) -> UTSArray<String>.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

// Reference to the local function gen_parseOptions_fn declared in setup; it captures nothing.
object GenPagesGamePlaySetupParseOptions : FunctionReferenceImpl(
    1, Intrinsics.Kotlin::class.java, "gen_parseOptions_fn",
    "setup\$lambda\$101\$gen_parseOptions_fn(Ljava/lang/Object;)Lio/dcloud/uts/UTSArray;", 0
), ((Any) -> UTSArray<String>) {
    /**
     * The input is typed Any, so whatever value the caller holds is forwarded as is, and the
     * target decides how to read it.
     */
    override fun invoke(optionsArray: Any): UTSArray<String> {
            return GenPagesGamePlay.`setup$lambda$101$gen_parseOptions_fn`(optionsArray)
            
            }
}
