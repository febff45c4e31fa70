/*
 * Builds the profile settings page: a list of rows for language, theme, game settings,
 * notifications, vibration, cache, about and legal pages, each with a label key, a current value
 * and a tap handler. Notifications and vibration live in one LocalSettings object that is filled
 * from local storage on load and written back whole after each toggle. Language and theme changes
 * go through a confirm modal before they are applied; clearing the cache removes matching storage
 * keys and then reloads the settings and the size shown. The cache size and navigation bar are
 * refreshed every time the page is shown.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uniapp.extapi.getAppBaseInfo as uni_getAppBaseInfo
import io.dcloud.uniapp.extapi.getStorageInfoSync as uni_getStorageInfoSync
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.removeStorageSync as uni_removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import uts.sdk.modules.DCloudUniPrompt.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import kotlin.reflect.KFunction

// The on/off settings kept on this phone under the page's settings key.
open class LocalSettings(var notifications: Boolean = true, var vibration: Boolean = true) : UTSObject()

/**
 * Profile settings page; all state and handlers are built in the companion's setup.
 */
@Suppress("UNCHECKED_CAST")
open class GenPagesProfileSettings : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesProfileSettings) -> Any? = fun(__props): Any? {
            // Turns a message key into display text; passed to every handler that shows a modal or
            // toast.
            val translate = GenPagesProfileSettingsSetupTranslate as KFunction<String>
            val isDarkMode = computed(fun(): Boolean {
                return isDarkTheme()
            })
            // Storage key for the LocalSettings object; the cache clear also removes it.
            val settingsKey = "profile_local_settings"
            // One object shared by load, save and toggle, which change its fields in place rather
            // than replace it.
            val settings = LocalSettings()
            val cacheSize = ref("")
            val iconByTheme = GenPagesProfileSettingsSetupIconByTheme(isDarkMode)
            // Only re-applies the themed navigation bar; it changes no label on this page.
            val refreshThemeLabel = GenPagesProfileSettingsSetupRefreshThemeLabel
            val applyLocale = GenPagesProfileSettingsSetupApplyLocale(translate, refreshThemeLabel as KFunction<Unit>) as KFunction<Unit>
            val applyTheme = GenPagesProfileSettingsSetupApplyTheme(translate) as KFunction<Unit>
            val onChangeLanguage = GenPagesProfileSettingsSetupOnChangeLanguage(translate, applyLocale)
            val onChangeTheme = GenPagesProfileSettingsSetupOnChangeTheme(isDarkMode, translate, applyTheme)
            // Fills settings from storage in place, so the handlers holding the same object see
            // the loaded values.
            val loadLocalSettings = GenPagesProfileSettingsSetupLoadLocalSettings(settingsKey, settings)
            val saveLocalSettings = GenPagesProfileSettingsSetupSaveLocalSettings(settingsKey, settings) as KFunction<Unit>
            val toggleSetting = GenPagesProfileSettingsSetupToggleSetting(settings, translate, saveLocalSettings)
            val refreshCacheSize = GenPagesProfileSettingsSetupRefreshCacheSize(cacheSize)
            // Is given the loader and the size refresher so it can run both after deleting keys.
            val onClearLocalCache = GenPagesProfileSettingsSetupOnClearLocalCache(translate, settingsKey, loadLocalSettings as KFunction<Unit>, refreshCacheSize as KFunction<Unit>)
            val onAbout = GenPagesProfileSettingsSetupOnAbout(translate, GenPagesProfileSettingsSetupBuildAboutContent as KFunction<String>)
            val goTo = GenPagesProfileSettingsSetupGoTo
            // Loads the stored settings once per page load; onShow runs on every return.
            onLoad(fun(_options: OnLoadOptions) {
                loadLocalSettings()
            })
            onShow(fun() {
                refreshThemeLabel()
                refreshCacheSize()
            })
            return fun(): Any? {
                // Turns a flag into the translated on or off text for the two switch rows.
                val onOff = fun(on: Boolean): String {
                    return t(if (on) "settings.on" else "settings.off")
                }
                // Each row is [class suffix, icon file name, label key, value text, tap handler];
                // rows that only open a page or modal show an empty value.
                val rows = _uA(
                    _uA("language-row", "language", "settings.language", if (isEnglishLocale()) "English" else "中文", onChangeLanguage),
                    _uA("theme-row", "theme", "settings.theme", t(if (isDarkMode.value) "settings.theme_dark" else "settings.theme_light"), onChangeTheme),
                    _uA("game-settings-row", "game", "settings.game_settings", "", fun() { goTo("/pages/game/settings") }),
                    _uA("notifications-row", "bell", "settings.notifications", onOff(settings.notifications), fun() { toggleSetting("notifications") }),
                    _uA("vibration-row", "vibrate", "settings.vibration", onOff(settings.vibration), fun() { toggleSetting("vibration") }),
                    _uA("cache-row", "trash", "settings.clear_cache", cacheSize.value, onClearLocalCache),
                    _uA("about-row", "info", "settings.about", "", onAbout),
                    _uA("agreement-row", "doc", "settings.user_agreement", "", fun() { goTo("/pages/profile/user_agreement") }),
                    _uA("privacy-row", "shield", "settings.privacy_policy", "", fun() { goTo("/pages/profile/privacy_policy") })
                )
                // Adds the dark class to the root while the dark theme is on.
                return _cE("view", _uM("class" to _nC(_uA("page profile-settings-page", _uM("dark" to unref(isDarkMode))))), _uA(
                    _cE(Fragment, null, RenderHelpers.renderList(rows, fun(row, index, __index, _cached): Any {
                        // The label key in row[2] is translated at render time, so labels follow
                        // the current locale.
                        return _cE("view", _uM("class" to "setting-row " + row[0], "key" to index, "onClick" to row[4]), _uA(
                            _cE("image", _uM("class" to "row-icon", "src" to iconByTheme("/static/icons/" + row[1] + ".svg"))),
                            _cE("text", _uM("class" to "row-label"), _tD(t(row[2] as String)), 1),
                            _cE("text", _uM("class" to "row-value"), _tD(row[3]), 1)
                        ))
                    }), 128)
                ))
            }
        }
        /**
         * Forwards the key to t.
         */
        fun `setup$lambda$17$gen_t_fn`(key: String): String {
            return t(key)
        }
        /**
         * Forwards the light icon path and the dark-mode flag to gen_iconByTheme_fn.
         */
        fun `setup$lambda$17$gen_iconByTheme_fn`(isDarkMode: ComputedRef<Boolean>, lightIcon: String): String {
            return gen_iconByTheme_fn(isDarkMode, lightIcon)
        }
        /**
         * Re-applies the themed navigation bar.
         */
        fun `setup$lambda$17$gen_refreshThemeLabel_fn`() {
            applyThemeNavigationBar()
        }
        /**
         * Sets the mode first, then shows the saved toast.
         */
        fun `setup$lambda$17$gen_applyTheme_fn`(translateOf: KFunction<String>, mode: String) {
            setThemeMode(mode)
            uni_showToast(ShowToastOptions(title = (translateOf as (String) -> String)("settings.saved"), icon = "none"))
        }
        /**
         * Sets the locale before re-applying the navigation bar and looking up the toast text.
         */
        fun `setup$lambda$17$gen_applyLocale_fn`(translateOf: KFunction<String>, refreshThemeLabelOf: KFunction<Unit>, locale: String) {
            setAppLocale(locale)
            (refreshThemeLabelOf as () -> Unit)()
            uni_showToast(ShowToastOptions(title = (translateOf as (String) -> String)("settings.saved"), icon = "none"))
        }
        /**
         * The modal names the language to switch to; for example, in English it shows "中文" and
         * confirming applies "zh-Hans". Cancelling changes nothing.
         */
        fun `setup$lambda$17$gen_onChangeLanguage_fn`(translateOf: KFunction<String>, applyLocaleOf: KFunction<Unit>) {
            val translate = translateOf as (String) -> String
            uni_showModal(ShowModalOptions(title = translate("settings.language"), content = if (isEnglishLocale()) "中文" else "English", success = fun(res) {
                if (res.confirm) {
                    (applyLocaleOf as (String) -> Unit)(if (isEnglishLocale()) "zh-Hans" else "en")
                }
            }))
        }
        /**
         * The target mode is fixed before the modal opens, so confirming applies the mode the
         * modal named, for example "dark" from the light theme.
         */
        fun `setup$lambda$17$gen_onChangeTheme_fn`(isDarkMode: ComputedRef<Boolean>, translateOf: KFunction<String>, applyThemeOf: KFunction<Unit>) {
            val translate = translateOf as (String) -> String
            val next = if (isDarkMode.value) "light" else "dark"
            uni_showModal(ShowModalOptions(title = translate("settings.theme"), content = translate("settings.theme_" + next), success = fun(res) {
                if (res.confirm) {
                    (applyThemeOf as (String) -> Unit)(next)
                }
            }))
        }
        // A missing or non-Boolean stored value takes the default.
        fun `setup$lambda$17$gen_loadLocalSettings_fn`(settingsKey: String, settings: LocalSettings) {
            val stored = uni_getStorageSync(settingsKey)
            val defaults = LocalSettings()
            // Walks the fields of settings, notifications and vibration; for example stored
            // {notifications: false} gives notifications false and vibration true.
            settings.keys().forEach(fun(key) {
                val value = readField(stored, key)
                settings[key] = if (value is Boolean) value else defaults[key]
            })
        }
        /**
         * Writes the whole object under one key, so both flags are always saved together.
         */
        fun `setup$lambda$17$gen_saveLocalSettings_fn`(settingsKey: String, settings: LocalSettings) {
            uni_setStorageSync(settingsKey, settings)
        }
        fun `setup$lambda$17$gen_toggleSetting_fn`(settings: LocalSettings, translateOf: KFunction<String>, saveLocalSettingsOf: KFunction<Unit>, key: String) {
            // Any value that isn't true becomes true, and true becomes false; the object is then
            // saved whole.
            settings[key] = settings[key] != true
            (saveLocalSettingsOf as () -> Unit)()
            uni_showToast(ShowToastOptions(title = (translateOf as (String) -> String)("settings.saved"), icon = "none"))
        }
        /**
         * currentSize is in KB: 2048 gives "2.00 MB" and 512.5 gives "512.50 KB".
         */
        fun `setup$lambda$17$gen_refreshCacheSize_fn`(cacheSize: Ref<String>) {
            val kb = uni_getStorageInfoSync().currentSize
            cacheSize.value = if (kb >= 1024) (kb / 1024).toFixed(2) + " MB" else kb.toFixed(2) + " KB"
        }
        // Removes every key with "cache" in its name (such as the world detail cache) and the
        // local settings, which then reload as their defaults.
        fun `setup$lambda$17$gen_onClearLocalCache_fn`(translateOf: KFunction<String>, settingsKey: String, loadLocalSettingsOf: KFunction<Unit>, refreshCacheSizeOf: KFunction<Unit>) {
            // The key list is read once before anything is removed; the settings reload and size
            // refresh come after all removals.
            uni_getStorageInfoSync().keys.forEach(fun(key) {
                if (key == settingsKey || key.indexOf("cache") >= 0) {
                    uni_removeStorageSync(key)
                }
            })
            (loadLocalSettingsOf as () -> Unit)()
            (refreshCacheSizeOf as () -> Unit)()
            // Logs to the console after the reload and size refresh, before the toast.
            console.log("[profile.cache] cleared")
            uni_showToast(ShowToastOptions(title = (translateOf as (String) -> String)("settings.cache_cleared"), icon = "none"))
        }
        /**
         * Joins the app name and " v" with the version, then the translated tagline on a new line.
         */
        fun `setup$lambda$17$gen_buildAboutContent_fn`(): String {
            val info = uni_getAppBaseInfo()
            return info.appName + " v" + info.appVersion + "\n" + t("app.tagline")
        }
        /**
         * No cancel button, so the modal only informs.
         */
        fun `setup$lambda$17$gen_onAbout_fn`(translateOf: KFunction<String>, buildAboutContentOf: KFunction<String>) {
            uni_showModal(ShowModalOptions(title = (translateOf as (String) -> String)("settings.about"), content = (buildAboutContentOf as () -> String)(), showCancel = false))
        }
        /**
         * Hands the page path to navigateToSafe.
         */
        fun `setup$lambda$17$gen_goTo_fn`(url: String) {
            navigateToSafe(url)
        }
    }
}
