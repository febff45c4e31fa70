/*
 * A two-argument function object that normalises an NPC list from a source value and a fallback
 * value, carrying the translate and ensureWorldAttributesShape references, which the static
 * routine receives ahead of both arguments.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

// Callable reference to the setup-local gen_ensureNpcListShape_fn.
internal class EnsureNpcListShapeFn(
    private val translate: KFunction<String>,
    private val ensureWorldAttributesShape: KFunction<Any>
): FunctionReferenceImpl(
    2,
    Intrinsics.Kotlin::class.java,
    "gen_ensureNpcListShape_fn",
    "setup\$lambda\$60\$gen_ensureNpcListShape_fn(Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Ljava/lang/Object;Ljava/lang/Object;)Lio/dcloud/uts/UTSArray;",
    0
), Function2<Any?, Any?, UTSArray<Any>> {
	/**
	 * Both source and fallback may be null. Arity 2 counts only these two, while the two captured
	 * references are passed in front of them in the same order as the descriptor string.
	 */
	override fun invoke(source: Any?, fallback: Any?): UTSArray<Any> {
		return GenPagesCharacterCreate.`setup$lambda$60$gen_ensureNpcListShape_fn`(translate, ensureWorldAttributesShape, source, fallback)
	}
}
