/*
 * Captures only the showLeftDrawer ref and exposes it as a () -> Unit that calls
 * GenPagesGamePlay's static gen_onOpenSettings_fn each time it is invoked.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

// Bound reference to the local function gen_onOpenSettings_fn declared in setup.
class GenPagesGamePlaySetupOnOpenSettings(
    private val `showLeftDrawer`: Ref<Boolean>
) : FunctionReferenceImpl(
    0, Intrinsics.Kotlin::class.java, "gen_onOpenSettings_fn",
    "setup\$lambda\$101\$gen_onOpenSettings_fn(Lio/dcloud/uniapp/vue/Ref;)V", 0
), (() -> Unit) {
    /**
     * Arity 0 in the superclass call matches this parameterless invoke.
     */
    override fun invoke() {
            return GenPagesGamePlay.`setup$lambda$101$gen_onOpenSettings_fn`(`showLeftDrawer`)
            
            }
}
