/*
 * Slider-change handler passing intelligenceValue, readSliderEventValue and the event to
 * GenPagesCharacterCreate.genOnIntelligenceSliderChangeFn; KFunction<Number> fixes only the return
 * type, so the reference's parameters go unchecked at compile time.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.framework.UniSliderChangeEvent
import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

open class OnIntelligenceSliderChange (private val intelligenceValue: Ref<Number>, private val readSliderEventValue: KFunction<Number>): ((UniSliderChangeEvent) -> Unit) {
    override fun invoke(event: UniSliderChangeEvent) {
        return GenPagesCharacterCreate.genOnIntelligenceSliderChangeFn(this.intelligenceValue, this.readSliderEventValue, event)
    }
}
