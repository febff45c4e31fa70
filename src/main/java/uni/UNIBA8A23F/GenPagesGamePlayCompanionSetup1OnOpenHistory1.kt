/*
 * Builds a no-argument handler passing showLeftDrawer and the localId box to onOpenHistory.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref

/**
 * Because localId is a box, the callee sees its current value, not the build-time one.
 */
fun genPagesGamePlayCompanionSetup1OnOpenHistory1(showLeftDrawer: Ref<Boolean>, localId: kotlin.jvm.internal.Ref.ObjectRef<String>): () -> Unit {
    return {
        GenPagesGamePlay.`setup$lambda$101$gen_onOpenHistory_fn`(showLeftDrawer, localId)
    }
}
