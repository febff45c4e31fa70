/*
 * Stateless singleton that adapts setupLambda60GenRefreshThemeFn to the zero-argument function
 * type.
 */
package uni.UNIBA8A23F

internal object GenPagesCharacterCreateSetupRefreshTheme : () -> Unit {
  override fun invoke() = setupLambda60GenRefreshThemeFn()
}
