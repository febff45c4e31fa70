/*
 * Talks to the game backend over HTTP and keeps the signed-in session. Every call goes through
 * apiRequest, which joins the stored base URL and path, adds the bearer token from userState and
 * resolves with status and body whatever the status. The endpoint functions then turn a non-200
 * answer into a rejection carrying the server's detail text, into a shown notice, or both.
 * setSession and restoreSession keep userState and storage in step. Sign-in and sign-up both end
 * in finishAuth. restoreSession must run before the first request for a stored token to be sent.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.request as uni_request
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts._uO
import io.dcloud.uts.console
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// ==================== Base URL ====================

/**
 * The backend's base URL is this storage key's value; without one, a server on this machine.
 */
val API_BASE_URL_KEY = "api_base_url"

fun getApiBaseUrl(): String {
    val saved = uni_getStorageSync(API_BASE_URL_KEY)
    // An empty or non-string stored value counts as unset.
    return if (saved is String && saved != "") saved else "http://localhost:8000"
}

// ==================== Types ====================

open class LoginParams(open var phone: String, open var password: String) : UTSObject()

open class RegisterByCodeParams(open var nickname: String, open var phone: String, open var code: String, open var password: String) : UTSObject()

/**
 * retry_after and dev_code default to 0 and null when the server leaves them out.
 */
open class SendSmsCodeResult(open var ok: Boolean, open var retry_after: Number = 0, open var dev_code: String? = null) : UTSObject()

open class AuthResult(open var success: Boolean, open var notice: String = "") : UTSObject()

open class ApiResponse(open var statusCode: Number, open var data: Any?) : UTSObject()

// ==================== Session ====================

val TOKEN_KEY = "auth_token"
val USER_INFO_KEY = "auth_user_info"

/**
 * A single shared instance (userState) holds the session for all pages; an empty token means
 * signed out.
 */
open class UserState {
    open var token: String = ""
    open var userInfo: UserInfo? = null
}

val userState = UserState()

fun setSession(token: String, userInfo: UserInfo?) {
    userState.token = token
    userState.userInfo = userInfo
    // Memory and storage are written together, so a later restoreSession reads back the same
    // session.
    uni_setStorageSync(TOKEN_KEY, token)
    uni_setStorageSync(USER_INFO_KEY, userInfo)
}

/**
 * Reads the session kept by the last sign-in, so it survives a restart.
 */
fun restoreSession() {
    val token = uni_getStorageSync(TOKEN_KEY)
    // A missing or non-string stored token reads as signed out.
    userState.token = if (token is String) token else ""
    // The stored value is stringified and parsed again to get a typed UserInfo.
    userState.userInfo = JSON.parse<UserInfo>(JSON.stringify(uni_getStorageSync(USER_INFO_KEY)))
}

// ==================== Requests ====================

/**
 * Sends one JSON request with the session token; resolves with any HTTP status, rejects only
 * when no answer came.
 */
fun apiRequest(method: String, path: String, data: Any?): UTSPromise<ApiResponse> {
    return UTSPromise(fun(resolve, reject) {
        val header = UTSJSONObject()
        // Signed-out requests carry no Authorization header.
        if (userState.token != "") {
            header["Authorization"] = "Bearer " + userState.token
        }
        uni_request<Any>(RequestOptions(url = getApiBaseUrl() + path, method = method, data = data, header = header, success = fun(res) {
            // Called for every HTTP status, including 401 and 500, so callers must check
            // statusCode themselves.
            resolve(ApiResponse(res.statusCode, res.data))
        }, fail = fun(err) {
            console.log("[api.request] fail " + path + " " + err.errMsg)
            // Only transport failures reject; the error message is the platform's errMsg.
            reject(UTSError(err.errMsg))
        }))
    })
}

/**
 * The server's refusal text ("detail"), or "" when it gave none.
 */
fun errorDetail(res: ApiResponse): String {
    val data = res.data
    // Only a JSON object body with a string detail counts; a detail given as a list or object
    // yields "".
    if (data is UTSJSONObject) {
        val detail = data["detail"]
        if (detail is String) {
            return detail
        }
    }
    return ""
}

fun showNotice(notice: String) {
    // An empty notice shows nothing, so a refusal without detail stays silent.
    if (notice != "") {
        uni_showToast(ShowToastOptions(title = notice, icon = "none"))
    }
}

// ==================== Auth ====================

fun sendRegisterSmsCode(mobile: String): UTSPromise<SendSmsCodeResult?> {
    return wrapUTSPromise(suspend w@{
        // Three outcomes: null after a network failure (with a toast), ok=false after a refusal,
        // or the parsed body.
        val res = try {
            await(apiRequest("POST", "/api/auth/sms/send", _uO("mobile" to mobile)))
        } catch (e: Throwable) {
            showNotice("网络错误，请稍后重试")
            return@w null
        }
        if (res.statusCode != 200) {
            showNotice(errorDetail(res))
            return@w SendSmsCodeResult(false)
        }
        return@w JSON.parse<SendSmsCodeResult>(JSON.stringify(res.data))
    })
}

/**
 * On success keeps the token and user; on a refusal shows the server's notice and keeps no session.
 */
fun finishAuth(path: String, params: UTSObject): UTSPromise<AuthResult> {
    return wrapUTSPromise(suspend w@{
        val res = try {
            await(apiRequest("POST", path, params))
        } catch (e: Throwable) {
            // A network failure shows no notice and returns an empty notice.
            return@w AuthResult(false)
        }
        val data = res.data
        // A 200 answer whose body is not a JSON object is treated as a refusal too.
        if (res.statusCode != 200 || data !is UTSJSONObject) {
            val notice = errorDetail(res)
            showNotice(notice)
            return@w AuthResult(false, notice)
        }
        setSession(data["token"] as String, JSON.parse<UserInfo>(JSON.stringify(data["user"])))
        // The server's optional notice is passed back for the page to show.
        return@w AuthResult(true, (data["notice"] as? String) ?: "")
    })
}

fun login(params: LoginParams): UTSPromise<AuthResult> {
    // Sign-in and sign-up differ only in the path; both store the session through finishAuth.
    return finishAuth("/api/auth/login", params)
}

fun registerWithSmsCode(params: RegisterByCodeParams): UTSPromise<AuthResult> {
    return finishAuth("/api/auth/register", params)
}

// ==================== Workshop ====================

/**
 * Fetches one world and resolves with the server's record; rejects when the request fails.
 */
fun getWorldDetail(worldId: Number): UTSPromise<Any?> {
    return wrapUTSPromise(suspend {
        // A transport failure rejects through await, the same as a refusal.
        val res = await(apiRequest("GET", "/api/worlds/" + worldId.toString(10), null))
        if (res.statusCode != 200) {
            throw UTSError(errorDetail(res))
        }
        res.data
    })
}

/**
 * Sends the user's score (1 to 5) and resolves with the new rating, rating_count and my_rating.
 */
fun rateWorld(worldId: Number, score: Number): UTSPromise<Any?> {
    return wrapUTSPromise(suspend {
        val res = await(apiRequest("POST", "/api/worlds/" + worldId.toString(10) + "/rate", _uO("score" to score)))
        if (res.statusCode != 200) {
            // Unlike the other workshop calls, a refusal here is both shown as a toast and
            // rejected.
            showNotice(errorDetail(res))
            throw UTSError(errorDetail(res))
        }
        res.data
    })
}

open class WorldListResult(open var items: UTSArray<WorldSetting>, open var total: Number) : UTSObject()

/**
 * One page of the worlds this user may see, as WorldSetting records.
 */
fun getWorlds(page: Number, pageSize: Number): UTSPromise<WorldListResult> {
    return wrapUTSPromise(suspend {
        val res = await(apiRequest("GET", "/api/worlds?page=" + page.toString(10) + "&page_size=" + pageSize.toString(10), null))
        if (res.statusCode != 200) {
            throw UTSError(errorDetail(res))
        }
        // A body that parses to null is rejected as an invalid list.
        JSON.parse<WorldListResult>(JSON.stringify(res.data)) ?: throw UTSError("invalid world list")
    })
}

// ==================== Characters ====================

/**
 * Asks the AI tool provider (0: the server's choice) for startup background options of a world;
 * resolves with { startup_options, ai_generated }, rejects with the server's refusal.
 */
fun generateStartupBackgrounds(providerId: Number, worldSetting: Any?): UTSPromise<Any> {
    return wrapUTSPromise(suspend {
        val res = await(apiRequest("POST", "/api/ai/tools/startup-backgrounds", _uO("provider_id" to providerId, "world_setting" to worldSetting)))
        if (res.statusCode != 200) {
            throw UTSError(errorDetail(res))
        }
        // A null body resolves as an empty object, so callers always get an object.
        res.data ?: UTSJSONObject()
    })
}

/**
 * The AI start-up of a character: resolves with { character, game_state, npcs, commands, narrative,
 * options }. A request_id the server has seen gets the start-up it already made.
 */
fun initializeCharacterStartup(params: StartupInitializeParams): UTSPromise<Any> {
    return wrapUTSPromise(suspend {
        val res = await(apiRequest("POST", "/api/characters/startup", params))
        if (res.statusCode != 200) {
            throw UTSError(errorDetail(res))
        }
        res.data ?: UTSJSONObject()
    })
}
