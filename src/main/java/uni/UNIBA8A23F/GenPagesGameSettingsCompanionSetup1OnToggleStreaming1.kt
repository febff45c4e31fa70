/*
 * Captures the streamingOn and streamingLabel Refs, a key string and lt, and on a no-argument
 * invocation forwards all four to GenPagesGameSettings' gen_onToggleStreaming_fn.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

/**
 * Both Refs are held as objects, not values, so each invocation gives the target their current
 * contents, while STREAMING_KEY stays fixed from construction.
 */
internal class GenPagesGameSettingsCompanionSetup1OnToggleStreaming1 (
    private val streamingOn: Ref<Boolean>,
    private val STREAMING_KEY: String,
    private val streamingLabel: Ref<String>,
    private val lt: KFunction<String>
) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_onToggleStreaming_fn", "setup\$lambda\$11\$gen_onToggleStreaming_fn(Lio/dcloud/uniapp/vue/Ref;Ljava/lang/String;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;)V", 0), Function0<Unit> {
    override operator fun invoke(): Unit {
        // The arguments follow declaration order, which is also the order in the signature string.
        return GenPagesGameSettings.`setup$lambda$11$gen_onToggleStreaming_fn`(streamingOn, STREAMING_KEY, streamingLabel, lt)
    }
}
