/*
 * Holds the app's shared helpers: theme and locale kept in storage, the message table, navigation,
 * and lenient readers that turn loosely typed JSON fields into text and numbers. The theme lives
 * in themeState and is mirrored to storage. The locale is read from storage on every t or lt call,
 * so setAppLocale applies from the next call. Subscriptions live only in storage, and
 * setWorldSubscribed rewrites them through getSubscribedWorldIds, which keeps the ids positive and
 * unique.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.getWindowInfo as uni_getWindowInfo
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.setNavigationBarColor as uni_setNavigationBarColor
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SetNavigationBarColorOptions
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.JSON
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.parseInt
import io.dcloud.uts.toJsString
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// ==================== Theme ====================

val THEME_MODE_KEY = "app_theme_mode"

open class ThemeState {
    // "light" or "dark".
    open var mode: String = "light"
}

val themeState = ThemeState()

fun restoreTheme() {
    // Any stored value other than "dark", including none, restores light.
    themeState.mode = if (uni_getStorageSync(THEME_MODE_KEY) == "dark") "dark" else "light"
}

// ==================== Locale ====================

val LOCALE_KEY = "app_locale"

fun isEnglishLocale(): Boolean {
    // Any value other than "en", including none, means Chinese.
    return uni_getStorageSync(LOCALE_KEY) == "en"
}

/**
 * Each pair holds the Chinese text first and the English text second.
 */
val messages: Map<String, Pair<String, String>> = mapOf(
    "app.name" to Pair("织界", "织界"),
    "app.tagline" to Pair("AI 驱动的文字冒险", "AI-driven text adventures"),
    "login.tab_signin" to Pair("登录", "Sign in"),
    "login.tab_signup" to Pair("注册", "Sign up"),
    "login.phone_placeholder" to Pair("请输入手机号", "Phone number"),
    "login.nickname_placeholder" to Pair("请输入昵称（选填）", "Nickname (optional)"),
    "login.password_placeholder_signin" to Pair("请输入密码", "Password"),
    "login.password_placeholder_signup" to Pair("设置密码（至少6位）", "Set a password (6+ characters)"),
    "login.confirm_password_placeholder" to Pair("请再次输入密码", "Confirm the password"),
    "login.agreement_prefix" to Pair("登录即表示同意", "By signing in you agree to the "),
    "login.agreement_join" to Pair("和", " and "),
    "login.invalid_phone" to Pair("请输入正确的手机号", "Enter a valid phone number"),
    "login.nickname_too_long" to Pair("昵称不能超过20个字符", "Nickname is at most 20 characters"),
    "login.password_too_short" to Pair("密码至少6位", "Password needs at least 6 characters"),
    "login.password_mismatch" to Pair("两次输入的密码不一致", "The passwords do not match"),
    "login.signin_success" to Pair("登录成功", "Signed in"),
    "login.signup_success" to Pair("注册成功", "Signed up"),
    "settings.user_agreement" to Pair("《用户协议》", "User Agreement"),
    "settings.privacy_policy" to Pair("《隐私政策》", "Privacy Policy"),
    "settings.language" to Pair("语言", "Language"),
    "settings.theme" to Pair("主题", "Theme"),
    "settings.theme_light" to Pair("浅色", "Light"),
    "settings.theme_dark" to Pair("深色", "Dark"),
    "settings.game_settings" to Pair("游戏设置", "Game settings"),
    "settings.notifications" to Pair("消息通知", "Notifications"),
    "settings.vibration" to Pair("振动反馈", "Vibration"),
    "settings.on" to Pair("开", "On"),
    "settings.off" to Pair("关", "Off"),
    "settings.saved" to Pair("已保存", "Saved"),
    "settings.clear_cache" to Pair("清除本地缓存", "Clear local cache"),
    "settings.cache_cleared" to Pair("缓存已清除", "Cache cleared"),
    "settings.about" to Pair("关于", "About")
)

/**
 * The text of a key in the current locale; an unknown key shows as itself.
 */
fun t(key: String): String {
    val pair = messages[key] ?: return key
    // In English t("settings.on") gives "On", and in Chinese "开".
    return if (isEnglishLocale()) pair.second else pair.first
}

// ==================== Layout and navigation ====================

fun getStatusBarHeight(): Number {
    return uni_getWindowInfo().statusBarHeight
}

/**
 * Opens a page; a failure (such as a route this app does not hold) is only logged.
 */
fun navigateToSafe(url: String) {
    uni_navigateTo(NavigateToOptions(url = url, fail = fun(err) {
        console.log("[nav.navigateTo] fail url=" + url + " err=" + JSON.stringify(err))
    }))
}

/**
 * Returns the English text when the locale is English, and the Chinese text otherwise. Pages bind
 * it as `val lt = ::gen_lt_fn`.
 */
fun gen_lt_fn(zh: String, en: String): String {
    return if (isEnglishLocale()) en else zh
}

fun isDarkTheme(): Boolean {
    return themeState.mode == "dark"
}

/**
 * Colours the navigation bar for the current theme.
 */
fun applyThemeNavigationBar() {
    // Dark mode gets white bar text on a dark background; light mode gets black text on a light
    // background.
    uni_setNavigationBarColor(SetNavigationBarColorOptions(frontColor = if (isDarkTheme()) "#ffffff" else "#000000", backgroundColor = if (isDarkTheme()) "#1d2924" else "#f2f6f3"))
}

// ==================== Field readers ====================

/**
 * Reads a key of a UTSJSONObject, a Map or the Kotlin properties of a UTSObject; null when absent.
 */
fun readField(obj: Any?, key: String): Any? {
    // Any other value, including a String or a list, gives null.
    return when (obj) {
        is UTSJSONObject -> obj[key]
        is UTSObject -> obj[key]
        is Map<*, *> -> obj[key]
        else -> null
    }
}

/**
 * The value as text: "" for null, numbers as JS prints them.
 */
fun toText(value: Any?): String {
    return when (value) {
        null -> ""
        is String -> value
        is Number, is Boolean -> toJsString(value)
        else -> JSON.stringify(value)
    }
}

/**
 * A whole number from a number (floored) or numeric text; the fallback otherwise.
 */
fun toInt(value: Any?, fallback: Number): Number {
    val parsed: Number = when (value) {
        is Number -> Math.floor(value)
        is String -> parseInt(value)
        else -> return fallback
    }
    // NaN is the only value not equal to itself, so an unparseable text falls back.
    return if (numberEquals(parsed, parsed)) parsed else fallback
}

/**
 * A number from a number or numeric text (fractions kept); 0 otherwise.
 */
fun toNumber(value: Any?): Number {
    // Goes through text, so "4.5" gives 4.5, while true becomes "true", parses as NaN and gives 0.
    val n = parseFloat(toText(value))
    return if (numberEquals(n, n)) n else 0
}

// ==================== Session checks ====================

/**
 * True with a session; otherwise sends the user to the sign-in page and returns false.
 */
fun checkLogin(): Boolean {
    if (userState.token != "") {
        return true
    }
    uni_showToast(ShowToastOptions(title = gen_lt_fn("请先登录", "Please sign in first"), icon = "none"))
    navigateToSafe("/pages/auth/login")
    return false
}

// ==================== Subscriptions ====================

val SUBSCRIBED_WORLD_IDS_KEY = "workshop_subscribed_world_ids"

/**
 * The ids of the worlds the user subscribed to on this phone.
 */
fun getSubscribedWorldIds(): UTSArray<Number> {
    val ids = UTSArray<Number>()
    val raw = uni_getStorageSync(SUBSCRIBED_WORLD_IDS_KEY)
    if (raw is UTSArray<*>) {
        raw.forEach(fun(item) {
            val id = toInt(item, 0)
            // Zero, negative and non-numeric entries are skipped, and duplicates keep their first
            // position.
            if (id > 0 && ids.indexOf(id) < 0) {
                ids.push(id)
            }
        })
    }
    return ids
}

fun setWorldSubscribed(worldId: Number, subscribed: Boolean) {
    // Removes the id first, so subscribing twice leaves one entry (moved to the end) and
    // unsubscribing removes it.
    val ids = getSubscribedWorldIds().filter(fun(id): Boolean {
        return !numberEquals(id, worldId)
    })
    if (subscribed && worldId > 0) {
        ids.push(worldId)
    }
    uni_setStorageSync(SUBSCRIBED_WORLD_IDS_KEY, ids)
}

// ==================== Settings ====================

// Sets and keeps the theme of every page: "dark", or "light" for anything else.
fun setThemeMode(mode: String) {
    themeState.mode = if (mode == "dark") "dark" else "light"
    uni_setStorageSync(THEME_MODE_KEY, themeState.mode)
    applyThemeNavigationBar()
}

// Keeps the locale t and lt read: "en", or "zh-Hans" for anything else.
fun setAppLocale(locale: String) {
    uni_setStorageSync(LOCALE_KEY, if (locale == "en") "en" else "zh-Hans")
}

// In dark mode the "-light" variant of an .svg icon: "/static/icons/back.svg" gives
// "/static/icons/back-light.svg".
fun gen_iconByTheme_fn(isDarkMode: ComputedRef<Boolean>, lightIcon: String): String {
    if (!isDarkMode.value || !lightIcon.endsWith(".svg")) {
        return lightIcon
    }
    // Drops the four characters of ".svg" before appending "-light.svg".
    return lightIcon.substring(0, lightIcon.length - 4) + "-light.svg"
}
