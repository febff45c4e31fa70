/*
 * No-argument function that passes two captured Vue Refs, not their values, to GenPagesGamePlay,
 * so each call sees their current state.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref

class CloseLogPopupAdapter(
    private val logPopupManualOpened: Ref<Boolean>,
    private val logPopupIndex: Ref<Number>
) : () -> Unit {
    override fun invoke() = GenPagesGamePlay.setupLambda101GenCloseLogPopupFn(this.logPopupManualOpened, this.logPopupIndex)
}
