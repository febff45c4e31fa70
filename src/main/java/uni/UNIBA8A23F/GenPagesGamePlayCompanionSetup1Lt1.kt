package uni.UNIBA8A23F

/**
 * Passes zh and en through in the given order, unchecked.
 */
fun genPagesGamePlayCompanionSetup1Lt1(): (String, String) -> String {
    return { zh: String, en: String ->
        GenPagesGamePlay.`setup$lambda$101$gen_lt_fn`(zh, en)
    }
}
