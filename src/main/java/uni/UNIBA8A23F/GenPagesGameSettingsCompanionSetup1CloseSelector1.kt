/*
 * Binds one selectorOpen Ref into a no-argument callable, and each invocation passes that Ref to
 * the gen_closeSelector_fn method of GenPagesGameSettings.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/**
 * The Ref object is stored, not its value, so the method sees the state at call time.
 */
internal class GenPagesGameSettingsCompanionSetup1CloseSelector1 (
    private val selectorOpen: Ref<Boolean>
) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_closeSelector_fn", "setup\$lambda\$11\$gen_closeSelector_fn(Lio/dcloud/uniapp/vue/Ref;)V", 0), Function0<Unit> {
    override operator fun invoke(): Unit {
        return GenPagesGameSettings.`setup$lambda$11$gen_closeSelector_fn`(selectorOpen)
    }
}
