/*
 * Builds a scroll handler that forwards the raw event, untyped, with the shared logScrollTopPx,
 * logScrollHeightPx and logViewportHeightPx Refs to GenPagesGamePlay.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref

fun genPagesGamePlayCompanionSetup1OnLogPopupScroll1(logScrollTopPx: Ref<Number>, logScrollHeightPx: Ref<Number>, logViewportHeightPx: Ref<Number>): (Any) -> Unit {
    return { e: Any ->
        GenPagesGamePlay.`setup$lambda$101$gen_onLogPopupScroll_fn`(logScrollTopPx, logScrollHeightPx, logViewportHeightPx, e)
    }
}
