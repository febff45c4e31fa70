/*
 * Pairs a captured lt reference with a person argument given per call and returns the String from
 * GenPagesGameSettings' gen_narrativePersonText_fn.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

/**
 * lt is captured once and reused by every call, while person varies, and the arity 1 counts only
 * person.
 */
internal class GenPagesGameSettingsCompanionSetup1NarrativePersonText1 (
    private val lt: KFunction<String>
) : FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_narrativePersonText_fn", "setup\$lambda\$11\$gen_narrativePersonText_fn(Lkotlin/reflect/KFunction;Ljava/lang/String;)Ljava/lang/String;", 0), Function1<String, String> {
    override operator fun invoke(person: String): String {
        return GenPagesGameSettings.`setup$lambda$11$gen_narrativePersonText_fn`(lt, person)
    }
}
