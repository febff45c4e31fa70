/*
 * Zero-argument function object that forwards eight captured refs and function references to
 * GenPagesCharacterCreate.genNextStepFn, returning its promise. Argument order matters:
 * selectedWorld and selectedStartup share a type, as do charName and charRace, so swapping either
 * pair still compiles.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

open class NextStep (private val isCreatingStartup: Ref<Boolean>, private val currentStep: Ref<Number>, private val selectedWorld: ComputedRef<Any?>, private val lt: KFunction<String>, private val selectedStartup: ComputedRef<Any?>, private val charName: Ref<String>, private val charRace: Ref<String>, private val doCreate: KFunction<UTSPromise<Unit>>): (() -> UTSPromise<Unit>) {
    override fun invoke(): UTSPromise<Unit> {
        return GenPagesCharacterCreate.genNextStepFn(this.isCreatingStartup, this.currentStep, this.selectedWorld, this.lt, this.selectedStartup, this.charName, this.charRace, this.doCreate)
    }
}
