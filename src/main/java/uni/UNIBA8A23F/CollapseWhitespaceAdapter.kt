package uni.UNIBA8A23F

/**
 * A stateless singleton that forwards the string unchanged to GenPagesGamePlay.
 */
object CollapseWhitespaceAdapter : (String) -> String {
    override fun invoke(p1: String): String = GenPagesGamePlay.setupLambda101GenCollapseWhitespaceFn(p1)
}
