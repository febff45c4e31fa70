/*
 * A zero-argument callback that hands the captured rollbackStackSize Vue ref and rollbackStack box
 * to GenPagesGamePlay's syncRollbackStackSize routine.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

class SyncRollbackStackSizeFunction: Function0<Unit> {
    private val rollbackStackSize: io.dcloud.uniapp.vue.Ref<Number>
    /**
     * Because this is held as a box, the target reads whatever array is stored at call time, even
     * if the array was replaced after construction.
     */
    private val rollbackStack: Ref.ObjectRef<UTSArray<RollbackSnapshot>>
    constructor(rollbackStackSize: io.dcloud.uniapp.vue.Ref<Number>, rollbackStack: Ref.ObjectRef<UTSArray<RollbackSnapshot>>) : super() {
        this.rollbackStackSize = rollbackStackSize
        this.rollbackStack = rollbackStack
    }
    override fun invoke() {
        GenPagesGamePlay.`setup$lambda$101$gen_syncRollbackStackSize_fn`(this.rollbackStackSize, this.rollbackStack);
    }
}
