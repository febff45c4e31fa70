/*
 * Supplies the app's fixed name, app id, version and compiler version by overriding AppConfig
 * properties with constants.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.appframe.AppConfig

open class UniAppConfig : AppConfig() {
    override var name: String = "织界"
    override var appid: String = "__UNI__BA8A23F"
    override var versionName: String = "1.0.3"
    override var versionCode: String = "103"
    override var uniCompilerVersion: String = "4.87"
}
