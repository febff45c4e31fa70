package uni.UNIBA8A23F

// Function reference to the local gen_worldName_fn of the character-create setup
internal object SetupWorldName : (Any) -> String {
    /**
     * Stateless singleton; the world argument reaches the callee as given.
     */
    override fun invoke(world: Any): String = GenPagesCharacterCreate.`setup$lambda$60$gen_worldName_fn`(world)
}
