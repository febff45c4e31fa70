/*
 * Declared as a singleton because it captures nothing. It passes a path string to a helper on
 * GenPagesGamePlay and returns that helper's UTSArray of strings.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

// Function reference to the splitPathTokens helper generated inside setup.
internal object GenPagesGamePlayCompanionSetup1SplitPathTokens1 : FunctionReferenceImpl(
    1,
    Intrinsics.Kotlin::class.java,
    "gen_splitPathTokens_fn",
    "setup\$lambda\$101\$gen_splitPathTokens_fn(Ljava/lang/String;)Lio/dcloud/uts/UTSArray;",
    0
), (String) -> UTSArray<String> {

    /**
     * The path is the only input, so two calls with the same path hand the helper identical
     * arguments.
     */
    override fun invoke(path: String): UTSArray<String> {
        return GenPagesGamePlay.`setup$lambda$101$gen_splitPathTokens_fn`(path);
    }
}
