// Stand-in for the uni-app x app host interface (io.dcloud.uniapp.framework): what the phone offers
// the app's own start.
package io.dcloud.uniapp.framework

import io.dcloud.uniapp.appframe.AppConfig
import io.dcloud.uniapp.vue.CreateVueComponent

interface IApp {
    /** Adds a page to the route table, e.g. "pages/auth/login". */
    fun registerPage(path: String, component: CreateVueComponent)
    /** Runs onLaunch, then opens the entry page. */
    fun launch(config: AppConfig, entryPagePath: String, onLaunch: () -> Unit)
}
