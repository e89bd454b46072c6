/*
 * Wraps the Retrofit service in suspend calls that put user names and info into request bodies and
 * send the client id and key as headers. Each call waits for the HTTP response and returns either
 * the whole body or only its data field. The result is null when the response has no body, as
 * Retrofit gives for a non-success status.
 */
package addon

import co.gartetix.app.vacomclientlib.data.model.ClientCallUserData
import co.gartetix.app.vacomclientlib.data.model.UserData
import co.gartetix.app.vacomclientlib.shared.Contact
import network.ApiService
import network.RetrofitClient

object AddonApiRepository {
    /**
     * Created once, when the object is first used, from the base URL that RetrofitClient holds at
     * that moment; all four calls share it.
     */
    private val gartetixApi: ApiService.GartetixApi =
        RetrofitClient.buildRetrofit().create(ApiService.GartetixApi::class.java)

    suspend fun fetchContacts(
        userName: String,
        clientId: String,
        clientKey: String
    ): List<Contact>? {
        // The contacts request always sends userInfo as null, unlike the other user-data calls.
        val authUserDataModel = UserData(userName, null)
        return gartetixApi.getContacts(clientId, clientKey, authUserDataModel).body()
    }

    suspend fun authenticate(
        userName: String,
        userInfo: String,
        clientId: String,
        clientKey: String
    ): String? {
        val authUserDataModel = UserData(userName, userInfo)
        val body = gartetixApi.auth(clientId, clientKey, authUserDataModel).body()
        // Only the token's data field is returned; a missing body makes the whole result null.
        return body?.data
    }

    suspend fun startCall(
        peerUserName: String,
        peerUserInfo: String,
        userName: String,
        userInfo: String,
        clientId: String,
        clientKey: String
    ): String? {
        // Both the peer's and the caller's name and info go into one body.
        val callUserData =
            ClientCallUserData(peerUserName, peerUserInfo, userName, userInfo)
        val body = gartetixApi.call(clientId, clientKey, callUserData).body()
        return body?.data
    }

    suspend fun showContacts(
        userName: String,
        userInfo: String,
        clientId: String,
        clientKey: String
    ): String? {
        val authUserDataModel = UserData(userName, userInfo)
        val body = gartetixApi.showContacts(clientId, clientKey, authUserDataModel).body()
        return body?.data
    }
}
