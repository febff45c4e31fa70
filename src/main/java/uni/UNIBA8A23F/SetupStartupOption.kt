package uni.UNIBA8A23F

// Function reference to the local gen_startupOption_fn of the character-create setup
internal object SetupStartupOption : (Any) -> String {
    /**
     * Stateless, so one shared instance serves every caller; the argument is passed through
     * unchecked.
     */
    override fun invoke(startupOption: Any): String = GenPagesCharacterCreate.`setup$lambda$60$gen_startupOption_fn`(startupOption)
}
