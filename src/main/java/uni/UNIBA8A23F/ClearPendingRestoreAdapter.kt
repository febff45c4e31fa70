/*
 * Holds four shared mutable boxes and passes all of them to GenPagesGamePlay on each call, so any
 * changes made there are seen by every other holder of the same boxes.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.Ref

class ClearPendingRestoreAdapter(
    private val pendingInputRestore: Ref.ObjectRef<String>,
    private val pendingThinkingRestore: Ref.ObjectRef<String>,
    private val pendingShowThinkingRestore: Ref.BooleanRef,
    private val pendingItemHintsRestore: Ref.ObjectRef<UTSArray<ItemHint>>
) : () -> Unit {
    override fun invoke() = GenPagesGamePlay.setupLambda101GenClearPendingRestoreFn(this.pendingInputRestore, this.pendingThinkingRestore, this.pendingShowThinkingRestore, this.pendingItemHintsRestore)
}
