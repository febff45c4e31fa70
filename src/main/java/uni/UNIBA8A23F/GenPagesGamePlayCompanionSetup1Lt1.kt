package uni.UNIBA8A23F

/**
 * Passes a and b through in the given order, unchecked.
 */
fun genPagesGamePlayCompanionSetup1Lt1(): (String, String) -> String {
    return { a: String, b: String ->
        GenPagesGamePlay.`setup$lambda$101$gen_lt_fn`(a, b)
    }
}
