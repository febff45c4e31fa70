/*
 * Wraps the page's attribute-adjusting routine as a two-argument function object: it keeps the
 * four attribute Refs and, on every call, forwards them with the key and delta to the static
 * routine on GenPagesCharacterCreate.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

// Callable reference to the setup-local gen_adjustAttr_fn.
internal class AdjustAttrFn(
    private val luckValue: Ref<Number>,
    private val charmValue: Ref<Number>,
    private val physiqueValue: Ref<Number>,
    private val intelligenceValue: Ref<Number>
): FunctionReferenceImpl(
    2,
    Intrinsics.Kotlin::class.java,
    "gen_adjustAttr_fn",
    "setup\$lambda\$60\$gen_adjustAttr_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Ljava/lang/String;Ljava/lang/Number;)V",
    0
), Function2<String, Number, Unit> {
	/**
	 * The object holds the Ref objects rather than their numbers, so each call works on whatever
	 * the four Refs contain at that moment; arity 2 counts only key and delta.
	 */
	override fun invoke(key: String, delta: Number) {
		return GenPagesCharacterCreate.`setup$lambda$60$gen_adjustAttr_fn`(luckValue, charmValue, physiqueValue, intelligenceValue, key, delta)
	}
}
