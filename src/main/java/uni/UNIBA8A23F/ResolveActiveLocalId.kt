/*
 * Passes the ObjectRef box itself, not its current value, to gen_resolveActiveLocalId_fn, so the
 * delegate sees whatever the box holds at call time.
 */
package uni.UNIBA8A23F

import kotlin.jvm.internal.Ref.ObjectRef

class ResolveActiveLocalId(private val localId: ObjectRef<String>) : Function0<String> {
    override fun invoke(): String {
        return gen_resolveActiveLocalId_fn(this.localId)
    }
}
