/*
 * Stateless function that forwards any value to GenPagesGamePlay and returns its Number.
 */
package uni.UNIBA8A23F

object ClampAffinityAdapter : (Any) -> Number {
    override fun invoke(value: Any): Number = GenPagesGamePlay.setupLambda101GenClampAffinityFn(value)
}
