/*
 * Wraps four reactive refs for a selector's kind, title, items and open flag into a three-argument
 * callable that forwards them, with its arguments, to GenPagesGameSettings.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

internal class OpenSelectorFn(private val selectorKind: Ref<String>, private val selectorTitle: Ref<String>, private val selectorItems: Ref<UTSArray<SelectOption>>, private val selectorOpen: Ref<Boolean>): (String, String, UTSArray<SelectOption>) -> Unit {
    override fun invoke(kind: String, title: String, items: UTSArray<SelectOption>) {
        return GenPagesGameSettings.`setup$lambda$11$gen_openSelector_fn`(selectorKind, selectorTitle, selectorItems, selectorOpen, kind, title, items)
    }
}
