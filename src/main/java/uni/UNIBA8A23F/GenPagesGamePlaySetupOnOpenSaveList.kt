/*
 * Binds showLeftDrawer and the characterId holder into a no-argument callable that runs
 * GenPagesGamePlay's static gen_onOpenSaveList_fn.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

// Bound reference to the local function gen_onOpenSaveList_fn declared in setup.
class GenPagesGamePlaySetupOnOpenSaveList(
    private val `showLeftDrawer`: Ref<Boolean>,
    private val `characterId`: kotlin.jvm.internal.Ref.ObjectRef<Number>
) : FunctionReferenceImpl(
    0, Intrinsics.Kotlin::class.java, "gen_onOpenSaveList_fn",
    "setup\$lambda\$101\$gen_onOpenSaveList_fn(Lio/dcloud/uniapp/vue/Ref;Lkotlin/jvm/internal/Ref\$ObjectRef;)V", 0
), (() -> Unit) {
    override fun invoke() {
            // characterId travels as its ObjectRef, so the target sees the Number the holder
            // contains at call time, including any reassignment made after this object was built.
            return GenPagesGamePlay.`setup$lambda$101$gen_onOpenSaveList_fn`(`showLeftDrawer`, `characterId`)
            
            }
}
