package uni.UNIBA8A23F

// Function reference to the local gen_worldDescription_fn of the character-create setup
internal object SetupWorldDescription : (Any) -> String {
    /**
     * No captured state, so every caller shares this one object.
     */
    override fun invoke(world: Any): String = GenPagesCharacterCreate.`setup$lambda$60$gen_worldDescription_fn`(world)
}
