/*
 * Binds gen_goBack_fn to a reactive flag and two function references, giving a no-argument
 * callback that returns Unit.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

open class GoBackFunction: () -> Unit {
    /**
     * The Ref holder is stored rather than its value, so each call passes whatever the flag holds
     * at that moment.
     */
    private var isTyping: Ref<Boolean>
    private var lt: KFunction<String>
    private var setRequestKind: KFunction<Unit>
    constructor(isTyping: Ref<Boolean>, lt: KFunction<String>, setRequestKind: KFunction<Unit>) {
        this.isTyping = isTyping
        this.lt = lt
        this.setRequestKind = setRequestKind
    }
    override fun invoke() {
        return gen_goBack_fn(isTyping, lt, setRequestKind)
    }
}
