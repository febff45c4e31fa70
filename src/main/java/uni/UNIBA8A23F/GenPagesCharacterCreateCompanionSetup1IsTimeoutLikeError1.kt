/*
 * Stateless singleton callable that reports whether err looks like a timeout, as
 * GenPagesCharacterCreate judges it.
 */
package uni.UNIBA8A23F

internal object GenPagesCharacterCreateCompanionSetup1IsTimeoutLikeError1 : (Any) -> Boolean {
    override fun invoke(err:Any):Boolean = GenPagesCharacterCreate.`setup$lambda$60$gen_isTimeoutLikeError_fn`(err)
}
