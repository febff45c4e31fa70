/*
 * Stateless function that passes a hint array to GenPagesGamePlay and returns its result.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray

object CloneItemHintsAdapter : (UTSArray<ItemHint>) -> UTSArray<ItemHint> {
    override fun invoke(hints: UTSArray<ItemHint>): UTSArray<ItemHint> = GenPagesGamePlay.setupLambda101GenCloneItemHintsFn(hints)
}
