/*
 * Starts the app. It registers every page route, then launches at the sign-in page, with onLaunch
 * restoring the theme and session from storage. Each Gen...Class value pairs a page's constructor
 * with its setup closure so the framework can create instances of it. A route added to
 * definePageRoutes needs such a class value.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.framework.IApp
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uts.Map
import io.dcloud.uts._uM
import io.dcloud.uts.console

// ==================== App ====================

open class GenApp {
    companion object {
        /**
         * The app-wide style map that every page merges after its own styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            // The page element grows to fill the available space.
            _uM("page" to _uM("" to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")))
        }
        fun onLaunch() {
            console.log("[app.launch] App Launch")
            // Both restore calls copy stored values into the shared themeState and userState that
            // pages read.
            restoreTheme()
            restoreSession()
        }
    }
}

// ==================== Start ====================

@Suppress("UNCHECKED_CAST")
val GenPagesAuthLoginClass = CreateVueComponent(fun(ins) = GenPagesAuthLogin(ins, null), GenPagesAuthLogin.setup as (Any) -> Any?)

@Suppress("UNCHECKED_CAST")
val GenPagesWorkshopDetailClass = CreateVueComponent(fun(ins) = GenPagesWorkshopDetail(ins, null), GenPagesWorkshopDetail.setup as (Any) -> Any?)

@Suppress("UNCHECKED_CAST")
val GenPagesWorkshopBrowseClass = CreateVueComponent(fun(ins) = GenPagesWorkshopBrowse(ins, null), GenPagesWorkshopBrowse.setup as (Any) -> Any?)

@Suppress("UNCHECKED_CAST")
val GenPagesGamePlayClass = CreateVueComponent(fun(ins) = GenPagesGamePlay(ins, null), GenPagesGamePlay.setup as (Any) -> Any?)

@Suppress("UNCHECKED_CAST")
val GenPagesCharacterCreateClass = CreateVueComponent(fun(ins) = GenPagesCharacterCreate(ins, null), GenPagesCharacterCreate.setup as (Any) -> Any?)

@Suppress("UNCHECKED_CAST")
val GenPagesGameSettingsClass = CreateVueComponent(fun(ins) = GenPagesGameSettings(ins, null), GenPagesGameSettings.setup as (Any) -> Any?)

@Suppress("UNCHECKED_CAST")
val GenPagesProfileSettingsClass = CreateVueComponent(fun(ins) = GenPagesProfileSettings(ins, null), GenPagesProfileSettings.setup as (Any) -> Any?)

fun definePageRoutes(app: IApp) {
    // Routes are registered without a leading slash; navigation URLs such as
    // "/pages/workshop/detail" carry one.
    app.registerPage("pages/auth/login", GenPagesAuthLoginClass)
    app.registerPage("pages/workshop/browse", GenPagesWorkshopBrowseClass)
    app.registerPage("pages/workshop/detail", GenPagesWorkshopDetailClass)
    app.registerPage("pages/game/play", GenPagesGamePlayClass)
    app.registerPage("pages/character/create", GenPagesCharacterCreateClass)
    app.registerPage("pages/game/settings", GenPagesGameSettingsClass)
    app.registerPage("pages/profile/settings", GenPagesProfileSettingsClass)
}

/**
 * The app's start: the phone calls it with itself, then the entry page opens.
 */
fun main(app: IApp) {
    definePageRoutes(app)
    // The sign-in page is always the first page, whether or not a session was restored.
    app.launch(UniAppConfig(), "pages/auth/login", GenApp::onLaunch)
}
