package app.assessment

import app.network.ApiClient
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import java.lang.reflect.Type

/**
 * Builds the client of the assessment (survey) service at [baseUrl]. Each call carries the member's
 * [token] and the [appId] and [clientType] set on the builder.
 */
class AssessmentBuilder private constructor(private val baseUrl: String) {
    var appId: String = ""
    var clientType: String = ""
    var token: String = ""

    fun build(): AssessmentService {
        val appId = appId
        val clientType = clientType
        val token = token
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .header("Authorization", "Bearer $token")
                    .header("X-MWAppId", appId)
                    .header("X-MWClientType", clientType)
                    .build()
            )
        }.build()
        return Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(GsonBodyConverter)
            .build().create(AssessmentService::class.java)
    }

    /** Reads JSON answers with the app's Gson. */
    private object GsonBodyConverter : Converter.Factory() {
        override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> =
            Converter<ResponseBody, Any?> { body -> body.use { ApiClient.gson.fromJson<Any?>(it.charStream(), type) } }
    }

    companion object {
        @JvmStatic
        fun create(baseUrl: String) = AssessmentBuilder(baseUrl)
    }
}

interface AssessmentService {
    /** The survey the facility prescribes to the member; data is null when it prescribes none. */
    @GET("facilities/{facilityId}/survey")
    fun getPrescribedSurvey(@Path("facilityId") facilityId: String): Call<AssessmentResponse<PrescribedSurvey>>
}

class AssessmentResponse<T> {
    private var data: T? = null

    fun getData(): T? = data
}

class PrescribedSurvey {
    private var surveyId: String? = null
    private var enabled: Boolean = false

    fun getSurveyId(): String? = surveyId
    fun isEnabled(): Boolean = enabled
}
