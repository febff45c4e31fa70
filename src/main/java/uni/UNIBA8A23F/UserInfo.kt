package uni.UNIBA8A23F

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

// ==================== Types ====================

open class UserInfo : UTSObject {
    @JsonNotNull
    open var id: Number
    @JsonNotNull
    open var nickname: String
    @JsonNotNull
    open var avatar: String
    @JsonNotNull
    open var phone: String
    @JsonNotNull
    open var balance: Number
    @JsonNotNull
    open var subscription_type: String
    open var subscription_expires_at: String? = null
    open var subscription_expires: String? = null
    @JsonNotNull
    open var created_at: String
    /**
     * created_at follows the defaulted expiry parameters, so a positional call must pass both;
     * named arguments can skip them.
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
