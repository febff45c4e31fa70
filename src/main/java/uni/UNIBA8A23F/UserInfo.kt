/*
 * Holds one user's profile, balance and subscription fields as a UTSObject, and the constructor
 * assigns every field once while leaving each one mutable.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

// ==================== Types ====================

open class UserInfo : UTSObject {
    @JsonNotNull
    var id: Number
    @JsonNotNull
    var nickname: String
    @JsonNotNull
    var avatar: String
    @JsonNotNull
    var phone: String
    @JsonNotNull
    var balance: Number
    @JsonNotNull
    var subscription_type: String
    /**
     * The two expiry fields are optional and independent, and the constructor stores each as
     * given, so either, both or neither may be null.
     */
    open var subscription_expires_at: String? = null
    open var subscription_expires: String? = null
    @JsonNotNull
    var created_at: String
    /**
     * Because created_at follows the two defaulted expiry parameters, a call that skips them must
     * pass created_at by name.
     */
    constructor(id: Number, nickname: String, avatar: String, phone: String, balance: Number, subscription_type: String, subscription_expires_at: String? = null, subscription_expires: String? = null, created_at: String) : super() {
        this.id = id
        this.nickname = nickname
        this.avatar = avatar
        this.phone = phone
        this.balance = balance
        this.subscription_type = subscription_type
        this.subscription_expires_at = subscription_expires_at
        this.subscription_expires = subscription_expires
        this.created_at = created_at
    }
}
