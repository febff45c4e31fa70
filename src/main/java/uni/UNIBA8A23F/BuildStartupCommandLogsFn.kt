/*
 * A singleton function object that turns a session value into a UTSArray of strings by delegating
 * to the static startup-command-log routine, capturing no state.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

// Callable reference to the setup-local gen_buildStartupCommandLogs_fn.
internal object BuildStartupCommandLogsFn: FunctionReferenceImpl(
    1,
    Intrinsics.Kotlin::class.java,
    "gen_buildStartupCommandLogs_fn",
    "setup\$lambda\$60\$gen_buildStartupCommandLogs_fn(Ljava/lang/Object;)Lio/dcloud/uts/UTSArray;",
    0
), Function1<Any, UTSArray<String>> {
	/**
	 * The session is accepted as Any and passed unchanged, matching the Object parameter in the
	 * descriptor string.
	 */
	override fun invoke(session: Any): UTSArray<String> {
		return GenPagesCharacterCreate.`setup$lambda$60$gen_buildStartupCommandLogs_fn`(session)
	}
}
