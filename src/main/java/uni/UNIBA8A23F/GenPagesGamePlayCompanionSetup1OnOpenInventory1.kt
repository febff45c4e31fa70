/*
 * Builds a no-argument handler passing showLeftDrawer and the localId box to onOpenInventory, read
 * at call time.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref

fun genPagesGamePlayCompanionSetup1OnOpenInventory1(showLeftDrawer: Ref<Boolean>, localId: kotlin.jvm.internal.Ref.ObjectRef<String>): () -> Unit {
    return {
        GenPagesGamePlay.`setup$lambda$101$gen_onOpenInventory_fn`(showLeftDrawer, localId)
    }
}
