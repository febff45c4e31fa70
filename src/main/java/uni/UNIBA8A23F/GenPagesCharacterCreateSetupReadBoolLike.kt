/*
 * Stateless singleton exposing setupLambda60GenReadBoolLikeFn as a one-argument function over any
 * nullable value.
 */
package uni.UNIBA8A23F

internal object GenPagesCharacterCreateSetupReadBoolLike : (Any?) -> Boolean {
  override fun invoke(value: Any?): Boolean =
    setupLambda60GenReadBoolLikeFn(value)
}
