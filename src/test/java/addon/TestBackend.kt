/*
 * The first read of any field initialises the object, starting the server on a port the OS picks,
 * since the port defaults to 0.
 */
package addon

import config.AppConfig
import stubs.BackendStub

/** Starts the back-end stand-in once per class loader and points AppConfig.baseUrl at it. */
object TestBackend {
    val clientId = "test-client"
    val clientKey = "test-key"
    private val stub = BackendStub(clientId, clientKey).start()

    init {
        AppConfig.baseUrl = "http://127.0.0.1:${stub.port}"
    }
}
