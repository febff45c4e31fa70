/*
 * Holds one snapshot of panel contents as a UTSObject: three text values, several typed lists and
 * a single current map point. Every field has a non-null Kotlin type and is marked @JsonNotNull,
 * so the constructor needs all thirteen values and supplies no defaults.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class PanelData : UTSObject {
    @JsonNotNull
    var gameTimeText: String
    @JsonNotNull
    var locationText: String
    @JsonNotNull
    var locationCoordinate: String
    @JsonNotNull
    var baseAttributeList: UTSArray<AttrItem>
    /**
     * coreInfoList and worldAttributeList share the WorldAttrItem element type, while
     * baseAttributeList uses AttrItem.
     */
    @JsonNotNull
    var coreInfoList: UTSArray<WorldAttrItem>
    @JsonNotNull
    var worldAttributeList: UTSArray<WorldAttrItem>
    @JsonNotNull
    var currencyList: UTSArray<CurrencyItem>
    @JsonNotNull
    var itemList: UTSArray<InventoryItem>
    @JsonNotNull
    var mapPointList: UTSArray<MapPointItem>
    @JsonNotNull
    var mapRenderPoints: UTSArray<MapRenderPoint>
    /**
     * mapCurrent is a single MapCurrentPoint rather than a list, and it must be supplied even when
     * mapPointList and mapRenderPoints are empty.
     */
    @JsonNotNull
    var mapCurrent: MapCurrentPoint
    @JsonNotNull
    var npcList: UTSArray<NpcItem>
    @JsonNotNull
    var statusEffectList: UTSArray<EffectItem>
    /**
     * Each list is stored as passed, with no copy, so later changes the caller makes to those
     * arrays show through this object.
     */
    constructor(gameTimeText: String, locationText: String, locationCoordinate: String, baseAttributeList: UTSArray<AttrItem>, coreInfoList: UTSArray<WorldAttrItem>, worldAttributeList: UTSArray<WorldAttrItem>, currencyList: UTSArray<CurrencyItem>, itemList: UTSArray<InventoryItem>, mapPointList: UTSArray<MapPointItem>, mapRenderPoints: UTSArray<MapRenderPoint>, mapCurrent: MapCurrentPoint, npcList: UTSArray<NpcItem>, statusEffectList: UTSArray<EffectItem>) : super() {
        this.gameTimeText = gameTimeText
        this.locationText = locationText
        this.locationCoordinate = locationCoordinate
        this.baseAttributeList = baseAttributeList
        this.coreInfoList = coreInfoList
        this.worldAttributeList = worldAttributeList
        this.currencyList = currencyList
        this.itemList = itemList
        this.mapPointList = mapPointList
        this.mapRenderPoints = mapRenderPoints
        this.mapCurrent = mapCurrent
        this.npcList = npcList
        this.statusEffectList = statusEffectList
    }
}
