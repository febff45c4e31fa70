@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

// Function reference to the setRequestKind helper generated inside setup.
internal class GenPagesGamePlayCompanionSetup1SetRequestKind1(
    private val activeRequestKind: Ref<String>,
    private val isTyping: Ref<Boolean>
) : FunctionReferenceImpl(
    1,
    Intrinsics.Kotlin::class.java,
    "gen_setRequestKind_fn",
    "setup\$lambda\$101\$gen_setRequestKind_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Ljava/lang/String;)V",
    0
), (String) -> Unit {

    /**
     * Arity 1 in the superclass call matches this single String parameter. kind goes last, after the
     * two captured Refs, as the descriptor requires.
     */
    override fun invoke(kind: String) {
        GenPagesGamePlay.`setup$lambda$101$gen_setRequestKind_fn`(activeRequestKind, isTyping, kind);
    }
}
