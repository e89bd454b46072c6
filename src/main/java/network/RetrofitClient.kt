/*
 * Builds a Retrofit instance that converts with Gson against the configured base URL.
 */
package network

import config.AppConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    /**
     * Copied once, when this object loads; later changes to AppConfig.baseUrl are not seen.
     */
    val baseUrl = AppConfig.baseUrl

    fun buildRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
