/*
 * Reads and writes a game's local save in storage, one storage entry per local id.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject

// ==================== Local saves ====================

/**
 * A game's local save, the one place its key and shape are defined. Character creation writes a
 * new character's first save; the game page (pages/game/play?character_id=N&local_id=ID) loads
 * and rewrites it. Shape:
 * { local_id, character_id, world_id, character_name, game_state (object), memory (object),
 *   chat_history (array), options (array of strings), updated_at }
 */
val LOCAL_SAVE_KEY_PREFIX = "game_local_save_"

fun localSaveKey(localId: String): String {
    return LOCAL_SAVE_KEY_PREFIX + localId
}

fun readLocalSave(localId: String): UTSJSONObject? {
    val raw = uni_getStorageSync(localSaveKey(localId))
    // Anything other than a JSON object, including a missing entry, reads as no save.
    return if (raw is UTSJSONObject) raw else null
}

fun writeLocalSave(localId: String, save: UTSJSONObject) {
    // The caller's object is stamped with local_id and updated_at (milliseconds since the epoch)
    // before it is stored.
    save["local_id"] = localId
    save["updated_at"] = Date.now()
    uni_setStorageSync(localSaveKey(localId), save)
}
