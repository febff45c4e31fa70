/*
 * Binds the whole character-creation flow into one zero-argument function that returns a promise.
 * It captures 33 values: the form Refs charName, charAge, charGender and charRace, the four
 * attribute Refs, the selectedWorld and selectedStartup computed refs, the isCreatingStartup and
 * backgroundGeneratedByAI flags, selectedWorldId, two ObjectRef holders for the startup request id
 * and signature, and helper function references such as parseIntOr, the ensure…Shape functions,
 * initializeStartupWithRetry and promptCreateRetry. Calling invoke hands all of them to the static
 * gen_doCreate_fn, so that routine reads the form state as it is at the moment of the call.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

// Callable reference to the setup-local gen_doCreate_fn.
internal class DoCreateFn(
    private val selectedWorld: ComputedRef<Any?>,
    private val selectedStartup: ComputedRef<Any?>,
    private val isCreatingStartup: Ref<Boolean>,
    private val startCreateStatus: KFunction<Unit>,
    private val parseIntOr: KFunction<Number>,
    private val charAge: Ref<String>,
    private val getPreferredStartupProviderId: KFunction<Number>,
    private val charName: Ref<String>,
    private val charGender: Ref<String>,
    private val charRace: Ref<String>,
    private val buildWorldSettingPayload: KFunction<Any>,
    private val backgroundGeneratedByAI: Ref<Boolean>,
    private val ensureStartupRequestId: KFunction<String>,
    private val luckValue: Ref<Number>,
    private val charmValue: Ref<Number>,
    private val physiqueValue: Ref<Number>,
    private val intelligenceValue: Ref<Number>,
    private val setCreateStatusStage: KFunction<Unit>,
    private val initializeStartupWithRetry: KFunction<UTSPromise<Any>>,
    private val normalizeCharacter: KFunction<Any>,
    private val translate: KFunction<String>,
    private val ensureWorldAttributesShape: KFunction<Any>,
    private val ensureInventoryShape: KFunction<Any>,
    private val ensureMapShape: KFunction<Any>,
    private val ensureStatusEffectsShape: KFunction<Any>,
    private val ensureNpcListShape: KFunction<UTSArray<Any>>,
    private val buildStartupCommandLogs: KFunction<UTSArray<String>>,
    private val selectedWorldId: Ref<Number>,
    private val startupRequestId: kotlin.jvm.internal.Ref.ObjectRef<String>,
    private val startupRequestSignature: kotlin.jvm.internal.Ref.ObjectRef<String>,
    private val scheduleEnterGame: KFunction<Unit>,
    private val stopCreateStatus: KFunction<Unit>,
    private val promptCreateRetry: KFunction<UTSPromise<Boolean>>
): FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "gen_doCreate_fn",
    "setup\$lambda\$60\$gen_doCreate_fn(Lio/dcloud/uniapp/vue/ComputedRef;Lio/dcloud/uniapp/vue/ComputedRef;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/vue/Ref;Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;)Lio/dcloud/uts/UTSPromise;",
    0
), Function0<UTSPromise<Unit>> {
	// The descriptor string declares a raw UTSPromise return while this override declares
	// UTSPromise<Unit>; generic arguments are erased on the JVM, so the two agree at runtime. The
	// helper fields are typed KFunction, which the other Fn classes satisfy because
	// FunctionReferenceImpl implements KFunction.
	override fun invoke(): UTSPromise<Unit> {
		// Arguments follow the constructor order and the order in the descriptor string passed to
		// FunctionReferenceImpl. Adding, removing or moving a captured value means changing the
		// constructor, this call and that string together. startupRequestId and
		// startupRequestSignature are ObjectRef holders, not strings, so any write made through
		// them is seen by every other object built with the same holders.
		return GenPagesCharacterCreate.`setup$lambda$60$gen_doCreate_fn`(selectedWorld, selectedStartup, isCreatingStartup, startCreateStatus, parseIntOr, charAge, getPreferredStartupProviderId, charName, charGender, charRace, buildWorldSettingPayload, backgroundGeneratedByAI, ensureStartupRequestId, luckValue, charmValue, physiqueValue, intelligenceValue, setCreateStatusStage, initializeStartupWithRetry, normalizeCharacter, translate, ensureWorldAttributesShape, ensureInventoryShape, ensureMapShape, ensureStatusEffectsShape, ensureNpcListShape, buildStartupCommandLogs, selectedWorldId, startupRequestId, startupRequestSignature, scheduleEnterGame, stopCreateStatus, promptCreateRetry)
	}
}
