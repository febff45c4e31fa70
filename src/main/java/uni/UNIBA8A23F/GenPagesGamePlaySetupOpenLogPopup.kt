/*
 * Adapts the page's computed storyEntries list and the isTyping, logPopupManualOpened and
 * logPopupIndex refs into a (Number) -> Unit, which passes a tapped index on to GenPagesGamePlay's
 * static gen_openLogPopup_fn.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

// Bound reference to the local function gen_openLogPopup_fn declared in setup.
class GenPagesGamePlaySetupOpenLogPopup(
    private val `storyEntries`: ComputedRef<UTSArray<StoryEntry>>,
    private val `isTyping`: Ref<Boolean>,
    private val `logPopupManualOpened`: Ref<Boolean>,
    private val `logPopupIndex`: Ref<Number>
) : FunctionReferenceImpl(
    1, Intrinsics.Kotlin::class.java, "gen_openLogPopup_fn",
    "setup\$lambda\$101\$gen_openLogPopup_fn(Lio/dcloud/uniapp/vue/ComputedRef;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Ljava/lang/Number;)V", 0
), ((Number) -> Unit) {
    /**
     * The index arrives as a Number and is appended after the four captured values. Because
     * storyEntries is a ComputedRef, the target reads the list as it stands at call time.
     */
    override fun invoke(index: Number) {
            return GenPagesGamePlay.`setup$lambda$101$gen_openLogPopup_fn`(`storyEntries`, `isTyping`, `logPopupManualOpened`, `logPopupIndex`, index)
            
            }
}
