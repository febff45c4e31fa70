/*
 * Holds a storage key, a label ref and a String-returning KFunction, and forwards them with each
 * incoming String value to GenPagesGameSettings' narrative-person setter.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

internal class SetNarrativePersonFn(private val NARRATIVE_PERSON_KEY: String, private val narrativePersonLabel: Ref<String>, private val narrativePersonText: KFunction<String>): (String) -> Unit {
    override fun invoke(value: String) {
        return GenPagesGameSettings.`setup$lambda$11$gen_setNarrativePerson_fn`(NARRATIVE_PERSON_KEY, narrativePersonLabel, narrativePersonText, value)
    }
}
