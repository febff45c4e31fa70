package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray

/**
 * Stateless singleton that accepts a nullable raw value and returns a UTSArray by calling
 * gen_resolveNpcList_fn.
 */
object ResolveNpcList : Function1<Any?, UTSArray<Any>> {
    override fun invoke(raw: Any?): UTSArray<Any> {
        return gen_resolveNpcList_fn(raw)
    }
}
