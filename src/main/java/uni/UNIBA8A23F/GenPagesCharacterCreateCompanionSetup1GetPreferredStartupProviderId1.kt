/*
 * Stateless singleton callable that returns the preferred startup provider id as computed by
 * GenPagesCharacterCreate.
 */
package uni.UNIBA8A23F

internal object GenPagesCharacterCreateCompanionSetup1GetPreferredStartupProviderId1 : () -> Number {
    override fun invoke():Number = GenPagesCharacterCreate.`setup$lambda$60$gen_getPreferredStartupProviderId_fn`()
}
