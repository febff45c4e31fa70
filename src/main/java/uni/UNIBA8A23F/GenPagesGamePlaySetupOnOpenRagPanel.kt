/*
 * Holds the showLeftDrawer ref and two function references, resolveActiveLocalId and lt, and turns
 * them into a () -> Unit that forwards to GenPagesGamePlay's static gen_onOpenRagPanel_fn.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

// Bound reference to the local function gen_onOpenRagPanel_fn declared in setup.
class GenPagesGamePlaySetupOnOpenRagPanel(
    private val `showLeftDrawer`: Ref<Boolean>,
    private val `resolveActiveLocalId`: KFunction<String>,
    private val `lt`: KFunction<String>
) : FunctionReferenceImpl(
    0, Intrinsics.Kotlin::class.java, "gen_onOpenRagPanel_fn",
    "setup\$lambda\$101\$gen_onOpenRagPanel_fn(Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;)V", 0
), (() -> Unit) {
    override fun invoke() {
            // The three captured values go in the order of the signature string given to the
            // superclass, and both KFunction fields reach the target unchanged.
            return GenPagesGamePlay.`setup$lambda$101$gen_onOpenRagPanel_fn`(`showLeftDrawer`, `resolveActiveLocalId`, `lt`)
            
            }
}
