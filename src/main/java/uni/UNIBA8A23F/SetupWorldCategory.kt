package uni.UNIBA8A23F

// Function reference to the local gen_worldCategory_fn of the character-create setup
internal object SetupWorldCategory : (Any) -> String {
    /**
     * Holds no state; the untyped world value is passed through unchanged.
     */
    override fun invoke(world: Any): String = GenPagesCharacterCreate.`setup$lambda$60$gen_worldCategory_fn`(world)
}
