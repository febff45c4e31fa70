/*
 * Builds the initial game state as a UTSJSONObject when a character is created. 游戏时间, 基础信息 and NPC
 * start as default-constructed objects, and 天赋属性 wraps the four stat Refs. 世界属性, 状态效果, 背包 and 地图
 * each come from a single provider call made during construction, in that order. Each provider is
 * cast to a one-argument function before it is called, so it must accept a single nullable
 * argument.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import kotlin.reflect.KFunction

class GenPagesCharacterCreateCompanionSetup1GenDoCreateFn1InitialGameState1 : UTSJSONObject {
    var 游戏时间:GenPagesCharacterCreateCompanionSetup1GenDoCreateFn1InitialGameState13_ = GenPagesCharacterCreateCompanionSetup1GenDoCreateFn1InitialGameState13_()
    var 基础信息:GenPagesCharacterCreateCompanionSetup1GenDoCreateFn1InitialGameState11_ = GenPagesCharacterCreateCompanionSetup1GenDoCreateFn1InitialGameState11_()
    var 天赋属性:GenPagesCharacterCreateCompanionSetup1GenDoCreateFn1InitialGameState12_
    var 世界属性:Any
    var 状态效果:Any
    var 背包:Any
    var 地图:Any
    var NPC:GenPagesCharacterCreateCompanionSetup1GenDoCreateFn1InitialGameState1NPC1
    internal constructor(worldAttributesProvider:KFunction<Any>, statusEffectsProvider:KFunction<Any>, bagProvider:KFunction<Any>, mapProvider:KFunction<Any>, luckValue:Ref<Number>, charmValue:Ref<Number>, physiqueValue:Ref<Number>, intelligenceValue:Ref<Number>, translate:KFunction<String>) {
        // The stat Refs are passed in the order luck, charm, physique, intelligence, which is the
        // parameter order of the talent-attribute type's constructor.
        this.天赋属性 = GenPagesCharacterCreateCompanionSetup1GenDoCreateFn1InitialGameState12_(luckValue, charmValue, physiqueValue, intelligenceValue)
        this.世界属性 = (worldAttributesProvider as (Any?) -> Any).invoke(null)
        this.状态效果 = (statusEffectsProvider as (Any?) -> Any).invoke(null)
        this.背包 = (bagProvider as (Any?) -> Any).invoke(null)
        // Only the map provider gets an argument instead of null: a fresh default map whose place
        // is named through translate.
        this.地图 = (mapProvider as (Any?) -> Any).invoke(GenPagesCharacterCreateCompanionSetup1GenDoCreateFn1InitialGameState11(translate))
        this.NPC = GenPagesCharacterCreateCompanionSetup1GenDoCreateFn1InitialGameState1NPC1()
    }
}
