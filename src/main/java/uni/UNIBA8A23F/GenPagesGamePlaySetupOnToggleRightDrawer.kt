/*
 * Mirrors the left-drawer toggle: canToggleDrawer plus the left and right drawer refs become a ()
 * -> Unit that forwards to GenPagesGamePlay's static gen_onToggleRightDrawer_fn.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

// Bound reference to the local function gen_onToggleRightDrawer_fn declared in setup.
class GenPagesGamePlaySetupOnToggleRightDrawer(
    private val `canToggleDrawer`: KFunction<Boolean>,
    private val `showLeftDrawer`: Ref<Boolean>,
    private val `showRightDrawer`: Ref<Boolean>
) : FunctionReferenceImpl(
    0, Intrinsics.Kotlin::class.java, "gen_onToggleRightDrawer_fn",
    "setup\$lambda\$101\$gen_onToggleRightDrawer_fn(Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;)V", 0
), (() -> Unit) {
    override fun invoke() {
            // The order is canToggleDrawer, left ref, then right ref, matching this target's
            // signature string. Swapping the two Ref<Boolean> fields would still compile but would
            // hand the target the wrong drawer.
            return GenPagesGamePlay.`setup$lambda$101$gen_onToggleRightDrawer_fn`(`canToggleDrawer`, `showLeftDrawer`, `showRightDrawer`)
            
            }
}
