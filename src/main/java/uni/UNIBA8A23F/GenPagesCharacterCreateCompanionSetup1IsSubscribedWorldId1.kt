/*
 * Stateless singleton callable that checks whether a world id counts as subscribed, delegating to
 * GenPagesCharacterCreate without holding any state.
 */
package uni.UNIBA8A23F

internal object GenPagesCharacterCreateCompanionSetup1IsSubscribedWorldId1 : (Number) -> Boolean {
    override fun invoke(id:Number):Boolean = GenPagesCharacterCreate.`setup$lambda$60$gen_isSubscribedWorldId_fn`(id)
}
