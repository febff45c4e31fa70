/*
 * Pairs the reactive scrollTop Ref with the shared lastScrollTop box and passes both to
 * gen_restoreScrollPosition_fn on each no-argument call.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.Ref.ObjectRef

class RestoreScrollPosition(private val scrollTop: Ref<Number>, private val lastScrollTop: ObjectRef<Number>) : Function0<Unit> {
    override fun invoke() {
        return gen_restoreScrollPosition_fn(this.scrollTop, this.lastScrollTop)
    }
}
