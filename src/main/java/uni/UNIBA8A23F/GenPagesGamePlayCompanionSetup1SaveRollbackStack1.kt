/*
 * A function object with no parameters that forwards three things to a save helper on
 * GenPagesGamePlay: the boxed local id, the rollbackStackKey function and the boxed rollback
 * stack.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref
import kotlin.reflect.KFunction

// Function reference to the saveRollbackStack helper generated inside setup.
internal class GenPagesGamePlayCompanionSetup1SaveRollbackStack1(
    private val localId: Ref.ObjectRef<String>,
    private val rollbackStackKey: KFunction<String>,
    private val rollbackStack: Ref.ObjectRef<UTSArray<RollbackSnapshot>>
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "gen_saveRollbackStack_fn",
    "setup\$lambda\$101\$gen_saveRollbackStack_fn(Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/reflect/KFunction;Lkotlin/jvm/internal/Ref\$ObjectRef;)V",
    0
), () -> Unit {

    override fun invoke() {
        // Both boxes are passed rather than their contents. A stack or id that was replaced after
        // this object was built is still what the helper receives.
        GenPagesGamePlay.`setup$lambda$101$gen_saveRollbackStack_fn`(localId, rollbackStackKey, rollbackStack);
    }
}
