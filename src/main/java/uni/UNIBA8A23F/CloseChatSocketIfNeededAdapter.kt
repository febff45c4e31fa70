/*
 * No-argument function that passes the shared chatSocketOpened flag box to GenPagesGamePlay on
 * each call.
 */
package uni.UNIBA8A23F

import kotlin.jvm.internal.Ref

class CloseChatSocketIfNeededAdapter(
    private val chatSocketOpened: Ref.BooleanRef
) : () -> Unit {
    override fun invoke() = GenPagesGamePlay.setupLambda101GenCloseChatSocketIfNeededFn(this.chatSocketOpened)
}
