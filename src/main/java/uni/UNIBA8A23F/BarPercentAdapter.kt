/*
 * Stateless two-argument function that forwards value and max to GenPagesGamePlay.
 */
package uni.UNIBA8A23F

object BarPercentAdapter : (Any, Any) -> String {
    override fun invoke(value: Any, max: Any): String = GenPagesGamePlay.setupLambda101GenBarPercentFn(value, max)
}
