/*
 * Builds an item-use handler that forwards the raw item, untyped, together with the shared
 * itemHints Ref to GenPagesGamePlay.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

fun genPagesGamePlayCompanionSetup1OnInventoryUseItem1(itemHints: Ref<UTSArray<ItemHint>>): (Any) -> Unit {
    return { rawItem: Any ->
        GenPagesGamePlay.`setup$lambda$101$gen_onInventoryUseItem_fn`(itemHints, rawItem)
    }
}
