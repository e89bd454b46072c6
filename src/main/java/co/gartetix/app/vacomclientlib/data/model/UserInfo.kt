/*
 * Pairs a display name with an optional image string and converts it to and from JSON with Gson.
 */
package co.gartetix.app.vacomclientlib.data.model

import com.google.gson.Gson

data class UserInfo(val userDisplayName: String, val userImage: String?) {
    companion object {
        fun fromString(userInfoString: String): UserInfo = Gson().fromJson(userInfoString, UserInfo::class.java)
        fun toString(userInfo: UserInfo): String = Gson().toJson(userInfo)
    }
}
