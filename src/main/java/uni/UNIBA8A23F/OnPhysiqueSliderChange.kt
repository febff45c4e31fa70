/*
 * Physique slider handler forwarding its Ref, reader reference and event to
 * GenPagesCharacterCreate.genOnPhysiqueSliderChangeFn; the Ref is held by reference, so it is the
 * caller's instance.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.framework.UniSliderChangeEvent
import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

open class OnPhysiqueSliderChange (private val physiqueValue: Ref<Number>, private val readSliderEventValue: KFunction<Number>): ((UniSliderChangeEvent) -> Unit) {
    override fun invoke(event: UniSliderChangeEvent) {
        return GenPagesCharacterCreate.genOnPhysiqueSliderChangeFn(this.physiqueValue, this.readSliderEventValue, event)
    }
}
