package uni.UNIBA8A23F

// Function reference to the local gen_worldCoverImage_fn of the character-create setup
internal object SetupWorldCoverImage : (Any) -> String {
    /**
     * Single stateless instance; any checking of world happens in the callee.
     */
    override fun invoke(world: Any): String = GenPagesCharacterCreate.`setup$lambda$60$gen_worldCoverImage_fn`(world)
}
