/*
 * Builds a tap handler that forwards the tapped item and the shared selectedItem and
 * selectedItemOpen Refs to GenPagesGamePlay.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref

fun genPagesGamePlayCompanionSetup1OnItemTap1(selectedItem: Ref<InventoryItem>, selectedItemOpen: Ref<Boolean>): (InventoryItem) -> Unit {
    return { item: InventoryItem ->
        GenPagesGamePlay.`setup$lambda$101$gen_onItemTap_fn`(selectedItem, selectedItemOpen, item)
    }
}
