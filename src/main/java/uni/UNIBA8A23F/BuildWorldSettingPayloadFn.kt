/*
 * A zero-argument function object that builds the world-setting payload from the captured
 * selectedWorld computed ref each time it is invoked.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.ComputedRef
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

// Callable reference to the setup-local gen_buildWorldSettingPayload_fn.
internal class BuildWorldSettingPayloadFn(
    private val selectedWorld: ComputedRef<Any?>
): FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "gen_buildWorldSettingPayload_fn",
    "setup\$lambda\$60\$gen_buildWorldSettingPayload_fn(Lio/dcloud/uniapp/vue/ComputedRef;)Ljava/lang/Object;",
    0
), Function0<Any> {
	/**
	 * The ComputedRef is forwarded as is, so the payload reflects the computed value at call time;
	 * arity 0 in the constructor matches the empty parameter list.
	 */
	override fun invoke(): Any {
		return GenPagesCharacterCreate.`setup$lambda$60$gen_buildWorldSettingPayload_fn`(selectedWorld)
	}
}
