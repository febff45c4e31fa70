/*
 * A function object with no parameters that forwards the boxed userScrolled flag and the reactive
 * scrollTop Ref to a scroll helper on GenPagesGamePlay.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref

// Function reference to the scrollToBottom helper generated inside setup.
internal class GenPagesGamePlayCompanionSetup1ScrollToBottom1(
    private val userScrolled: Ref.BooleanRef,
    private val scrollTop: io.dcloud.uniapp.vue.Ref<Number>
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "gen_scrollToBottom_fn",
    "setup\$lambda\$101\$gen_scrollToBottom_fn(Lkotlin/jvm/internal/Ref\$BooleanRef;Lio/dcloud/uniapp/vue/Ref;)V",
    0
), () -> Unit {

    override fun invoke() {
        // userScrolled is a shared box, so if another closure sets the flag after construction,
        // this call passes the new value.
        GenPagesGamePlay.`setup$lambda$101$gen_scrollToBottom_fn`(userScrolled, scrollTop);
    }
}
