/*
 * Declares the HTTP endpoints, each a POST with client id and client key headers and a JSON body.
 * Every call returns the raw Response, so callers can check the status and the body. The header
 * names are compile-time constants in the companion object.
 */
package network

import co.gartetix.app.vacomclientlib.data.model.ClientCallUserData
import co.gartetix.app.vacomclientlib.data.model.ActionToken
import co.gartetix.app.vacomclientlib.data.model.UserData
import co.gartetix.app.vacomclientlib.shared.Contact
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

class ApiService {
    /**
     * All calls are suspend functions, so they must be called from a coroutine.
     */
    interface GartetixApi {
        /**
         * The only endpoint whose body is a contact list rather than a token.
         */
        @POST("/contacts")
        suspend fun getContacts(
            @Header(clientIdHeader) clientId: String,
            @Header(clientKeyHeader) clientKey: String,
            @Body authUserData: UserData
        ): Response<List<Contact>>

        @POST("/auth")
        suspend fun auth(
            @Header(clientIdHeader) clientId: String,
            @Header(clientKeyHeader) clientKey: String,
            @Body authUserData: UserData
        ): Response<ActionToken>

        /**
         * Takes the two-party call body instead of a single user.
         */
        @POST("/call")
        suspend fun call(
            @Header(clientIdHeader) clientId: String,
            @Header(clientKeyHeader) clientKey: String,
            @Body callUserData: ClientCallUserData
        ): Response<ActionToken>

        /**
         * Uses the same body and response shape as auth but a different path.
         */
        @POST("/showContacts")
        suspend fun showContacts(
            @Header(clientIdHeader) clientId: String,
            @Header(clientKeyHeader) clientKey: String,
            @Body authUserData: UserData
        ): Response<ActionToken>
    }

    companion object {
        /**
         * These must be const so they can serve as annotation arguments.
         */
        internal const val clientIdHeader = "clientId"
        internal const val clientKeyHeader = "clientKey"
    }


}
