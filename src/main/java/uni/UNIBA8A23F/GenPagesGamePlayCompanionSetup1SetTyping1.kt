/*
 * A function object taking one Boolean. It holds the setRequestKind function reference and the
 * activeRequestKind and isTyping Refs, and forwards them together with the call's value to a
 * helper on GenPagesGamePlay.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

// Function reference to the setTyping helper generated inside setup.
internal class GenPagesGamePlayCompanionSetup1SetTyping1(
    private val setRequestKind: KFunction<Unit>,
    private val activeRequestKind: Ref<String>,
    private val isTyping: Ref<Boolean>
) : FunctionReferenceImpl(
    1,
    Intrinsics.Kotlin::class.java,
    "gen_setTyping_fn",
    "setup\$lambda\$101\$gen_setTyping_fn(Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Z)V",
    0
), (Boolean) -> Unit {

    /**
     * Arity 1 and the trailing Z in the descriptor match this single Boolean, which goes after the
     * three captured values.
     */
    override fun invoke(value: Boolean) {
        GenPagesGamePlay.`setup$lambda$101$gen_setTyping_fn`(setRequestKind, activeRequestKind, isTyping, value);
    }
}
