package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import kotlin.reflect.KFunction

/**
 * Initial game state for a new character; every provider runs exactly once, inside the
 * constructor.
 */
class GenPagesCharacterCreateCompanionSetup1GenDoCreateFn1InitialGameState1 : UTSJSONObject {
    var 游戏时间:GenPagesCharacterCreateCompanionSetup1GenDoCreateFn1InitialGameState13_ = GenPagesCharacterCreateCompanionSetup1GenDoCreateFn1InitialGameState13_()
    var 基础信息:GenPagesCharacterCreateCompanionSetup1GenDoCreateFn1InitialGameState11_ = GenPagesCharacterCreateCompanionSetup1GenDoCreateFn1InitialGameState11_()
    var 天赋属性:GenPagesCharacterCreateCompanionSetup1GenDoCreateFn1InitialGameState12_
    var 世界属性:Any
    var 状态效果:Any
    var 背包:Any
    var 地图:Any
    var NPC:GenPagesCharacterCreateCompanionSetup1GenDoCreateFn1InitialGameState1NPC1
    internal constructor(worldsProvider:KFunction<Any>, statesProvider:KFunction<Any>, bagProvider:KFunction<Any>, mapProvider:KFunction<Any>, attrRef1:Ref<Number>, attrRef2:Ref<Number>, attrRef3:Ref<Number>, attrRef4:Ref<Number>, nameResolver:KFunction<String>) {
        this.天赋属性 = GenPagesCharacterCreateCompanionSetup1GenDoCreateFn1InitialGameState12_(attrRef1, attrRef2, attrRef3, attrRef4)
        // Each provider is cast to a one-argument function and called with null; an object that is
        // not a Function1 throws ClassCastException here.
        this.世界属性 = (worldsProvider as (Any?) -> Any).invoke(null)
        this.状态效果 = (statesProvider as (Any?) -> Any).invoke(null)
        this.背包 = (bagProvider as (Any?) -> Any).invoke(null)
        // Only the map provider gets an argument: a fresh wrapper around nameResolver instead of
        // null.
        this.地图 = (mapProvider as (Any?) -> Any).invoke(GenPagesCharacterCreateCompanionSetup1GenDoCreateFn1InitialGameState11(nameResolver))
        this.NPC = GenPagesCharacterCreateCompanionSetup1GenDoCreateFn1InitialGameState1NPC1()
    }
}
