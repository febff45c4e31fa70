/*
 * Binds gen_loadRollbackStack_fn to a boxed snapshot array, a boxed id and two function
 * references, giving a no-argument Unit callback. The boxes are shared with whoever created them.
 * Any array or id the callee or other holders place in them is visible through the same ObjectRef.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.reflect.KFunction

open class LoadRollbackStackFunction: () -> Unit {
    /**
     * The whole UTSArray sits in a box, so it can be replaced outright and not only mutated. Other
     * holders of this box then see the replacement.
     */
    private var rollbackStack: ObjectRef<UTSArray<RollbackSnapshot>>
    private var syncRollbackStackSize: KFunction<Unit>
    private var localId: ObjectRef<String>
    private var rollbackStackKey: KFunction<String>
    /**
     * The parameter order here differs from the order of the call below. Check both when adding or
     * reordering collaborators.
     */
    constructor(rollbackStack: ObjectRef<UTSArray<RollbackSnapshot>>, syncRollbackStackSize: KFunction<Unit>, localId: ObjectRef<String>, rollbackStackKey: KFunction<String>) {
        this.rollbackStack = rollbackStack
        this.syncRollbackStackSize = syncRollbackStackSize
        this.localId = localId
        this.rollbackStackKey = rollbackStackKey
    }
    override fun invoke() {
        return gen_loadRollbackStack_fn(rollbackStack, syncRollbackStackSize, localId, rollbackStackKey)
    }
}
