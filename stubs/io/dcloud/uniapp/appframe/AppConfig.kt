// Stand-in for the uni-app x runtime's app config base (io.dcloud.uniapp.appframe): the name and
// version the app declares, read by the phone host.
package io.dcloud.uniapp.appframe

open class AppConfig {
    open var name: String = ""
    open var appid: String = ""
    open var versionName: String = ""
    open var versionCode: String = ""
    open var uniCompilerVersion: String = ""
}
