/*
 * Bundles a request counter, the availableWorlds ref and three helper functions into a
 * zero-argument callable that returns the promise from setupLambda60GenRefreshAvailableWorldsFn.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import kotlin.jvm.internal.Ref
import kotlin.reflect.KFunction

/**
 * worldReqSeq is a kotlin.jvm.internal.Ref.ObjectRef, a mutable box, so every holder of the same
 * box shares one counter cell; availableWorlds is the Vue reactive Ref, named in full to avoid the
 * clash.
 */
internal class GenPagesCharacterCreateSetupRefreshAvailableWorlds(
  private val worldReqSeq: Ref.ObjectRef<Number>,
  private val extractWorldItems: KFunction<UTSArray<Any>>,
  private val availableWorlds: io.dcloud.uniapp.vue.Ref<UTSArray<Any>>,
  private val sortWorldsBySubscriptionLocal: KFunction<UTSArray<Any>>,
  private val worldId: KFunction<Number>
) : () -> UTSPromise<Unit> {
  override fun invoke(): UTSPromise<Unit> =
    setupLambda60GenRefreshAvailableWorldsFn(
      worldReqSeq,
      extractWorldItems,
      availableWorlds,
      sortWorldsBySubscriptionLocal,
      worldId
    )
}
