/*
 * Carries a peer's and a user's name and info together.
 */
package co.gartetix.app.vacomclientlib.data.model

data class ClientCallUserData(
    val peerUserName: String,
    val peerUserInfo: String,
    val userName: String,
    val userInfo: String
)
