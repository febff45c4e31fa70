/*
 * Binds canToggleDrawer and both drawer refs into a () -> Unit that runs GenPagesGamePlay's static
 * gen_onToggleLeftDrawer_fn, so the target can reach the right drawer's state as well as the left
 * one's.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

// Bound reference to the local function gen_onToggleLeftDrawer_fn declared in setup.
class GenPagesGamePlaySetupOnToggleLeftDrawer(
    private val `canToggleDrawer`: KFunction<Boolean>,
    private val `showRightDrawer`: Ref<Boolean>,
    private val `showLeftDrawer`: Ref<Boolean>
) : FunctionReferenceImpl(
    0, Intrinsics.Kotlin::class.java, "gen_onToggleLeftDrawer_fn",
    "setup\$lambda\$101\$gen_onToggleLeftDrawer_fn(Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;)V", 0
), (() -> Unit) {
    override fun invoke() {
            // The right drawer ref comes before the left one here, which is the reverse of the
            // order used by the right-drawer toggle.
            return GenPagesGamePlay.`setup$lambda$101$gen_onToggleLeftDrawer_fn`(`canToggleDrawer`, `showRightDrawer`, `showLeftDrawer`)
            
            }
}
