/*
 * Builds a scroll handler that forwards the raw event to GenPagesGamePlay's onNarrativeScroll.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.ComputedRef

/**
 * lastScrollTop and userScrolled are mutable boxes shared with the caller, so values written
 * through them persist between calls.
 */
fun genPagesGamePlayCompanionSetup1OnNarrativeScroll1(lastScrollTop: kotlin.jvm.internal.Ref.ObjectRef<Number>, isChatRequestActive: ComputedRef<Boolean>, userScrolled: kotlin.jvm.internal.Ref.BooleanRef): (Any) -> Unit {
    return { e: Any ->
        GenPagesGamePlay.`setup$lambda$101$gen_onNarrativeScroll_fn`(lastScrollTop, isChatRequestActive, userScrolled, e)
    }
}
