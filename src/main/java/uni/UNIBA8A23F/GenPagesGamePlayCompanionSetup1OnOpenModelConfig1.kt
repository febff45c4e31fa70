/*
 * Builds a no-argument handler that passes only the shared showLeftDrawer Ref to
 * onOpenModelConfig.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref

fun genPagesGamePlayCompanionSetup1OnOpenModelConfig1(showLeftDrawer: Ref<Boolean>): () -> Unit {
    return {
        GenPagesGamePlay.`setup$lambda$101$gen_onOpenModelConfig_fn`(showLeftDrawer)
    }
}
