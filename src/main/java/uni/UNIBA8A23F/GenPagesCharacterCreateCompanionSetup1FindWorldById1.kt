/*
 * Callable that looks up a world by numeric id, passing the held reactive availableWorlds list and
 * the id to GenPagesCharacterCreate.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

internal class GenPagesCharacterCreateCompanionSetup1FindWorldById1 (private val availableWorlds:Ref<UTSArray<Any>>): (Number) -> Any {
    override fun invoke(id:Number):Any = GenPagesCharacterCreate.`setup$lambda$60$gen_findWorldById_fn`(this.availableWorlds, id)
}
