/*
 * Forwards a no-argument call to GenPagesGameSettings' gen_goBack_fn, and since nothing is
 * captured, one shared object serves every caller.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/**
 * The arity 0 passed to the base constructor matches Function0's empty invoke.
 */
internal object GenPagesGameSettingsCompanionSetup1GoBack1 : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_goBack_fn", "setup\$lambda\$11\$gen_goBack_fn()V", 0), Function0<Unit> {
    override operator fun invoke(): Unit {
        return GenPagesGameSettings.`setup$lambda$11$gen_goBack_fn`()
    }
}
