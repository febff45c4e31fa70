package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

/**
 * backgroundReqSeq is a mutable ObjectRef box, so anything written to its element is seen by every
 * holder of the same box. Three pairs share a type (two Ref<Boolean>, two KFunction<Boolean> and
 * two KFunction<String> fields), so swapping any pair still compiles.
 */
open class OnGenerateBackgroundOptions (private val backgroundReqSeq: kotlin.jvm.internal.Ref.ObjectRef<Number>, private val selectedWorld: ComputedRef<Any?>, private val lt: KFunction<String>, private val loadingBackgroundOptions: Ref<Boolean>, private val getPreferredToolProviderId: KFunction<Number>, private val buildWorldSettingPayload: KFunction<Any?>, private val backgroundOptions: Ref<UTSArray<Any>>, private val extractStartupBackgroundOptions: KFunction<UTSArray<Any>>, private val selectedStartupIndex: Ref<Number>, private val backgroundGeneratedByAI: Ref<Boolean>, private val readBoolLike: KFunction<Boolean>, private val extractCreateErrorText: KFunction<String>, private val isTimeoutLikeError: KFunction<Boolean>): (() -> UTSPromise<Unit>) {
    override fun invoke(): UTSPromise<Unit> {
        return GenPagesCharacterCreate.genOnGenerateBackgroundOptionsFn(this.backgroundReqSeq, this.selectedWorld, this.lt, this.loadingBackgroundOptions, this.getPreferredToolProviderId, this.buildWorldSettingPayload, this.backgroundOptions, this.extractStartupBackgroundOptions, this.selectedStartupIndex, this.backgroundGeneratedByAI, this.readBoolLike, this.extractCreateErrorText, this.isTimeoutLikeError)
    }
}
