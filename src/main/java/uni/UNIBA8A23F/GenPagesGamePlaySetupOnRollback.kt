/*
 * Turns the play page's rollback state into one no-argument callable. The isTyping ref, the shared
 * rollbackStack holder and the references that sync, save and restore from snapshots all go to
 * GenPagesGamePlay's static gen_onRollback_fn on each call.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

// Bound reference to the local function gen_onRollback_fn declared in setup.
class GenPagesGamePlaySetupOnRollback(
    private val `isTyping`: Ref<Boolean>,
    private val `lt`: KFunction<String>,
    private val `rollbackStack`: kotlin.jvm.internal.Ref.ObjectRef<UTSArray<RollbackSnapshot>>,
    private val `syncRollbackStackSize`: KFunction<Unit>,
    private val `saveRollbackStack`: KFunction<Unit>,
    private val `restoreFromSnapshot`: KFunction<Unit>
) : FunctionReferenceImpl(
    0, Intrinsics.Kotlin::class.java, "gen_onRollback_fn",
    "setup\$lambda\$101\$gen_onRollback_fn(Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;)V", 0
), (() -> Unit) {
    override fun invoke() {
            // rollbackStack is passed as the ObjectRef itself, so if the target replaces the
            // array, every other closure holding that same ObjectRef sees the new one.
            return GenPagesGamePlay.`setup$lambda$101$gen_onRollback_fn`(`isTyping`, `lt`, `rollbackStack`, `syncRollbackStackSize`, `saveRollbackStack`, `restoreFromSnapshot`)
            
            }
}
