/*
 * Checks the default AppConfig environment and the base URL that RetrofitClient reports for it.
 */
package config

import network.RetrofitClient
import org.junit.Assert.assertEquals
import org.junit.Test

class AppConfigTest {

    @Test
    fun defaultEnvironmentPointsRetrofitAtTestService() {
        assertEquals(AppConfig.Environment.TEST_SSL, AppConfig.environment)
        assertEquals("https://service.example:9090", RetrofitClient.baseUrl)
    }
}
