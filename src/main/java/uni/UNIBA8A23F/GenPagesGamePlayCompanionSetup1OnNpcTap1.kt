/*
 * Builds a tap handler that forwards the tapped NPC with the shared selectedNpc and
 * selectedNpcOpen Refs to GenPagesGamePlay.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref

fun genPagesGamePlayCompanionSetup1OnNpcTap1(selectedNpc: Ref<NpcItem>, selectedNpcOpen: Ref<Boolean>): (NpcItem) -> Unit {
    return { item: NpcItem ->
        GenPagesGamePlay.`setup$lambda$101$gen_onNpcTap_fn`(selectedNpc, selectedNpcOpen, item)
    }
}
