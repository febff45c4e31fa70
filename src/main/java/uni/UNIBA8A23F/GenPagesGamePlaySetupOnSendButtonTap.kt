/*
 * Packages the isTyping ref with the requestStopGenerating and onSendMessage references into a ()
 * -> Unit for the send button, forwarding each tap to GenPagesGamePlay's static
 * gen_onSendButtonTap_fn.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

// Bound reference to the local function gen_onSendButtonTap_fn declared in setup.
class GenPagesGamePlaySetupOnSendButtonTap(
    private val `isTyping`: Ref<Boolean>,
    private val `requestStopGenerating`: KFunction<Unit>,
    private val `onSendMessage`: KFunction<Unit>
) : FunctionReferenceImpl(
    0, Intrinsics.Kotlin::class.java, "gen_onSendButtonTap_fn",
    "setup\$lambda\$101\$gen_onSendButtonTap_fn(Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;)V", 0
), (() -> Unit) {
    override fun invoke() {
            // This call makes no choice between the two references; it only supplies the ref and
            // both functions in signature order, and any selection between them happens in the
            // target.
            return GenPagesGamePlay.`setup$lambda$101$gen_onSendButtonTap_fn`(`isTyping`, `requestStopGenerating`, `onSendMessage`)
            
            }
}
