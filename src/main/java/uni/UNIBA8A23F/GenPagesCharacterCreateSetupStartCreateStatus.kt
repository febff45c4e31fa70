/*
 * Gathers three reactive refs and one shared mutable counter box into a zero-argument callable
 * that forwards them to setupLambda60GenStartCreateStatusFn.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.Ref as KotlinRef

/**
 * The kotlin.jvm.internal Ref is imported as KotlinRef because its name clashes with the Vue Ref;
 * creationTimerVersion is that plain box, not a reactive ref.
 */
internal class GenPagesCharacterCreateSetupStartCreateStatus(
  private val isCreatingStartup: Ref<Boolean>,
  private val creationStage: Ref<Number>,
  private val creationElapsedSeconds: Ref<Number>,
  private val creationTimerVersion: KotlinRef.ObjectRef<Number>
) : () -> Unit {
  override fun invoke() =
    setupLambda60GenStartCreateStatusFn(
      isCreatingStartup,
      creationStage,
      creationElapsedSeconds,
      creationTimerVersion
    )
}
