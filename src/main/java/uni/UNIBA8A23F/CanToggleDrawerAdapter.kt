/*
 * Forwards a shared lastDrawerToggleAt box to GenPagesGamePlay, so any write made to it persists
 * between calls.
 */
package uni.UNIBA8A23F

import kotlin.jvm.internal.Ref

class CanToggleDrawerAdapter(
    private val lastDrawerToggleAt: Ref.ObjectRef<Number>
) : () -> Boolean {
    override fun invoke(): Boolean = GenPagesGamePlay.setupLambda101GenCanToggleDrawerFn(this.lastDrawerToggleAt)
}
