/*
 * Stateless function that forwards any value to GenPagesGamePlay and returns its string.
 */
package uni.UNIBA8A23F

object ClampPercentAdapter : (Any) -> String {
    override fun invoke(value: Any): String = GenPagesGamePlay.setupLambda101GenClampPercentFn(value)
}
