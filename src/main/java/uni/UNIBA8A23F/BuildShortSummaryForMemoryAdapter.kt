package uni.UNIBA8A23F

/**
 * A stateless singleton where argument order matters, since both parameters are plain Strings.
 */
object BuildShortSummaryForMemoryAdapter : (String, String) -> String {
    override fun invoke(p1: String, p2: String): String = GenPagesGamePlay.setupLambda101GenBuildShortSummaryForMemoryFn(p1, p2)
}
