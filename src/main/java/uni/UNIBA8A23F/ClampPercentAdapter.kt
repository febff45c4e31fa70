package uni.UNIBA8A23F

/**
 * A stateless singleton returning a String, unlike ClampAffinityAdapter, which returns a Number.
 */
object ClampPercentAdapter : (Any) -> String {
    override fun invoke(p1: Any): String = GenPagesGamePlay.setupLambda101GenClampPercentFn(p1)
}
