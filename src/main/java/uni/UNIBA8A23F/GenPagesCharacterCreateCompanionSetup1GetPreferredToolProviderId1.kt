/*
 * Stateless singleton callable that returns the preferred tool provider id as computed by
 * GenPagesCharacterCreate.
 */
package uni.UNIBA8A23F

internal object GenPagesCharacterCreateCompanionSetup1GetPreferredToolProviderId1 : () -> Number {
    override fun invoke():Number = GenPagesCharacterCreate.`setup$lambda$60$gen_getPreferredToolProviderId_fn`()
}
