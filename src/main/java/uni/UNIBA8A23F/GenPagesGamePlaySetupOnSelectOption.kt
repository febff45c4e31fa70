/*
 * Adapts the inputText ref into a (String) -> Unit, so that a chosen option string reaches
 * GenPagesGamePlay's static gen_onSelectOption_fn.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

// Bound reference to the local function gen_onSelectOption_fn declared in setup.
class GenPagesGamePlaySetupOnSelectOption(
    private val `inputText`: Ref<String>
) : FunctionReferenceImpl(
    1, Intrinsics.Kotlin::class.java, "gen_onSelectOption_fn",
    "setup\$lambda\$101\$gen_onSelectOption_fn(Lio/dcloud/uniapp/vue/Ref;Ljava/lang/String;)V", 0
), ((String) -> Unit) {
    /**
     * The superclass arity of 1 matches this single option parameter, which is passed after the
     * captured ref.
     */
    override fun invoke(option: String) {
            return GenPagesGamePlay.`setup$lambda$101$gen_onSelectOption_fn`(`inputText`, option)
            
            }
}
