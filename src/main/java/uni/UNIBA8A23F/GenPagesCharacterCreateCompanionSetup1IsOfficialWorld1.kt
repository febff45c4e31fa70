/*
 * Stateless singleton callable that reports whether a world value is official, as
 * GenPagesCharacterCreate decides.
 */
package uni.UNIBA8A23F

internal object GenPagesCharacterCreateCompanionSetup1IsOfficialWorld1 : (Any) -> Boolean {
    override fun invoke(world:Any):Boolean = GenPagesCharacterCreate.`setup$lambda$60$gen_isOfficialWorld_fn`(world)
}
