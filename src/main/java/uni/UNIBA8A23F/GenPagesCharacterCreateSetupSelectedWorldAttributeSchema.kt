/*
 * Wraps the selectedWorld computed ref as a zero-argument callable; each call asks
 * setupLambda60GenSelectedWorldAttributeSchemaFn for an array from that ref's current state.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.UTSArray

internal class GenPagesCharacterCreateSetupSelectedWorldAttributeSchema(
  private val selectedWorld: ComputedRef<Any>
) : () -> UTSArray<Any> {
  override fun invoke() =
    setupLambda60GenSelectedWorldAttributeSchemaFn(selectedWorld)
}
