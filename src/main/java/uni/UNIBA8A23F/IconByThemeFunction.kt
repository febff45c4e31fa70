/*
 * Binds gen_iconByTheme_fn to a computed dark-mode flag, giving a function that maps a name String
 * to a String.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.ComputedRef

open class IconByThemeFunction: (String) -> String {
    /**
     * The ComputedRef itself is stored, so each call hands the callee the live computed value, not
     * a snapshot taken at construction.
     */
    private var isDarkMode: ComputedRef<Boolean>
    constructor(isDarkMode: ComputedRef<Boolean>) {
        this.isDarkMode = isDarkMode
    }
    override fun invoke(name: String): String {
        return gen_iconByTheme_fn(isDarkMode, name)
    }
}
