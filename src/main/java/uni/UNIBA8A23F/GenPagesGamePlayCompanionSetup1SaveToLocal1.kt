/*
 * Packages the save-to-local step as a function object with no parameters. It holds the reactive
 * game state, options, memory and chat history Refs, the boxed local id and the
 * normalizeGameStateAliases function, and passes them all to a helper on GenPagesGamePlay.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref as KRef
import kotlin.reflect.KFunction

// Function reference to the saveToLocal helper generated inside setup.
internal class GenPagesGamePlayCompanionSetup1SaveToLocal1(
    private val gameStateRef: Ref<Any>,
    private val optionsRef: Ref<UTSArray<String>>,
    private val localId: KRef.ObjectRef<String>,
    private val memoryRef: Ref<Any>,
    private val chatHistoryRef: Ref<UTSArray<Any>>,
    private val normalizeGameStateAliases: KFunction<UTSJSONObject>
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "gen_saveToLocal_fn",
    "setup\$lambda\$101\$gen_saveToLocal_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/jvm/internal/Ref\$ObjectRef;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;)V",
    0
), () -> Unit {

    override fun invoke() {
        // The order follows the descriptor. localId is the only kotlin box, imported as KRef to
        // keep it apart from the uni-app Ref. The others are reactive Refs, plus one function
        // reference.
        GenPagesGamePlay.`setup$lambda$101$gen_saveToLocal_fn`(gameStateRef, optionsRef, localId, memoryRef, chatHistoryRef, normalizeGameStateAliases);
    }
}
