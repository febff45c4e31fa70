/*
 * Fixes one key string at construction and exposes a no-argument callable that passes it to
 * GenPagesGameSettings' gen_getNarrativePerson_fn, returning that method's String unchanged.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/**
 * The key cannot change after construction, so a different key needs a new instance.
 */
internal class GenPagesGameSettingsCompanionSetup1GetNarrativePerson1 (
    private val NARRATIVE_PERSON_KEY: String
) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_getNarrativePerson_fn", "setup\$lambda\$11\$gen_getNarrativePerson_fn(Ljava/lang/String;)Ljava/lang/String;", 0), Function0<String> {
    override operator fun invoke(): String {
        return GenPagesGameSettings.`setup$lambda$11$gen_getNarrativePerson_fn`(NARRATIVE_PERSON_KEY)
    }
}
