/*
 * Builds a function object with no parameters that returns a String, made by handing a fixed
 * prefix and the boxed local id to a helper on GenPagesGamePlay.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref

// Function reference to the rollbackStackKey helper generated inside setup.
internal class GenPagesGamePlayCompanionSetup1RollbackStackKey1(
    private val rollbackStackKeyPrefix: String,
    private val localId: Ref.ObjectRef<String>
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "gen_rollbackStackKey_fn",
    "setup\$lambda\$101\$gen_rollbackStackKey_fn(Ljava/lang/String;Lkotlin/jvm/internal/Ref\$ObjectRef;)Ljava/lang/String;",
    0
), () -> String {

    override fun invoke(): String {
        // localId is passed as its box rather than its current value, so each call sees whichever
        // id was stored last.
        return GenPagesGamePlay.`setup$lambda$101$gen_rollbackStackKey_fn`(rollbackStackKeyPrefix, localId);
    }
}
