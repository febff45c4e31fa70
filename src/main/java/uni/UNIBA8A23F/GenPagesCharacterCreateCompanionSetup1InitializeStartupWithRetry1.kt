/*
 * Callable that runs startup initialization with retry for params and returns a UTSPromise,
 * passing the held creationStage Ref along to GenPagesCharacterCreate.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise

internal class GenPagesCharacterCreateCompanionSetup1InitializeStartupWithRetry1 (private val creationStage:Ref<Number>): (StartupInitializeParams) -> UTSPromise<Any> {
    override fun invoke(params:StartupInitializeParams):UTSPromise<Any> = GenPagesCharacterCreate.`setup$lambda$60$gen_initializeStartupWithRetry_fn`(this.creationStage, params)
}
