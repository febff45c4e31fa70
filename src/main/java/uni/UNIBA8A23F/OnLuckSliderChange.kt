/*
 * Handles a luck slider change by forwarding luckValue, readSliderEventValue and the event, in
 * that order, to GenPagesCharacterCreate.genOnLuckSliderChangeFn.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.framework.UniSliderChangeEvent
import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

open class OnLuckSliderChange (private val luckValue: Ref<Number>, private val readSliderEventValue: KFunction<Number>): ((UniSliderChangeEvent) -> Unit) {
    override fun invoke(event: UniSliderChangeEvent) {
        return GenPagesCharacterCreate.genOnLuckSliderChangeFn(this.luckValue, this.readSliderEventValue, event)
    }
}
