/*
 * Wraps the showLeftDrawer ref and the localId holder into a () -> Unit whose every call runs
 * GenPagesGamePlay's static gen_onOpenNpcList_fn body with those two values.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

// Bound reference to the local function gen_onOpenNpcList_fn declared in setup.
class GenPagesGamePlaySetupOnOpenNpcList(
    private val `showLeftDrawer`: Ref<Boolean>,
    private val `localId`: kotlin.jvm.internal.Ref.ObjectRef<String>
) : FunctionReferenceImpl(
    0, Intrinsics.Kotlin::class.java, "gen_onOpenNpcList_fn",
    "setup\$lambda\$101\$gen_onOpenNpcList_fn(Lio/dcloud/uniapp/vue/Ref;Lkotlin/jvm/internal/Ref\$ObjectRef;)V", 0
), (() -> Unit) {
    override fun invoke() {
            // localId is passed as its ObjectRef, so the target sees whatever string the holder
            // contains when the call happens, not a copy taken at construction.
            return GenPagesGamePlay.`setup$lambda$101$gen_onOpenNpcList_fn`(`showLeftDrawer`, `localId`)
            
            }
}
