package uni.UNIBA8A23F

// Function reference to the local gen_worldId_fn of the character-create setup
internal object SetupWorldId : (Any) -> Number {
    /**
     * Yields a Number, not a String; world goes through unchecked.
     */
    override fun invoke(world: Any): Number = GenPagesCharacterCreate.`setup$lambda$60$gen_worldId_fn`(world)
}
