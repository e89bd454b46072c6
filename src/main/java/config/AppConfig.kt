/*
 * Picks the service base URL from the environment setting when the object is first initialised.
 */
package config

object AppConfig {
    var baseUrl: String
    var environment: Environment = Environment.TEST_SSL

    /**
     * This runs once, after environment has taken its initial value TEST_SSL, so a later change to
     * environment does not change baseUrl.
     */
    init {
        baseUrl = ""
        if (environment == Environment.DEBUG)
            baseUrl = "http://192.168.1.18:9090"
        else if (environment == Environment.DEBUG_SSL)
            baseUrl = "https://192.168.1.18:9090"
        else if (environment == Environment.TEST)
            baseUrl = "http://service.example:9090"
        else if (environment == Environment.TEST_SSL || environment == Environment.RELEASE)
            baseUrl = "https://service.example:9090"
    }

    enum class Environment {
        DEBUG,
        DEBUG_SSL,
        TEST,
        TEST_SSL,
        RELEASE
    }

    var cachedValue: String = ""
    var secondaryValue: String = ""
    var tertiaryValue: String = ""
}
