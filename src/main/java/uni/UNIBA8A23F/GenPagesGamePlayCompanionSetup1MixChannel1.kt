/*
 * Builds a three-number function that passes v, ov and t unchanged, in order, to
 * GenPagesGamePlay's mixChannel.
 */
package uni.UNIBA8A23F

fun genPagesGamePlayCompanionSetup1MixChannel1(): (Number, Number, Number) -> Number {
    return { v: Number, ov: Number, t: Number ->
        GenPagesGamePlay.`setup$lambda$101$gen_mixChannel_fn`(v, ov, t)
    }
}
