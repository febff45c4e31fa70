/*
 * Slider-change handler that hands charmValue, readSliderEventValue and the event to
 * GenPagesCharacterCreate.genOnCharmSliderChangeFn; charmValue is held by reference, so it is the
 * caller's own Ref.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.framework.UniSliderChangeEvent
import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

open class OnCharmSliderChange (private val charmValue: Ref<Number>, private val readSliderEventValue: KFunction<Number>): ((UniSliderChangeEvent) -> Unit) {
    override fun invoke(event: UniSliderChangeEvent) {
        return GenPagesCharacterCreate.genOnCharmSliderChangeFn(this.charmValue, this.readSliderEventValue, event)
    }
}
