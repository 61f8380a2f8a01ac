package app.network

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.account.AccountHelper
import app.sdkconfig.SdkConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import resource.Resource
import java.io.IOException
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL

/** A call the club service answered with an error status. */
class ApiException(val code: Int, message: String?) : IOException(message)

/** Talks JSON over HTTP to the club service at [SdkConfig.serviceAddress]; the token comes from the stored account. */
class ApiClient @JvmOverloads constructor(context: Context? = null, @Suppress("UNUSED_PARAMETER") environment: Any? = null) {
    private val context = context?.applicationContext?.also { lastContext = it }
    private var baseUrl: String? = null
    private var notificationToken: String? = null

    /** The token that the [notificationService] calls carry (else the stored account's). */
    fun setToken(token: String) {
        notificationToken = token
    }

    /** The social service's notification calls at this client's address ([create]). */
    fun notificationService(): NotificationService {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val token = notificationToken ?: token()
            chain.proceed(chain.request().newBuilder().apply { token?.let { header("Authorization", "Bearer $it") } }.build())
        }.build()
        return Retrofit.Builder().baseUrl(baseUrl ?: SdkConfig.serviceAddress.ifEmpty { DEFAULT_ADDRESS }.toBaseAddress()).client(client)
            .addConverterFactory(GsonConverterFactory.create(gson)).build().create(NotificationService::class.java)
    }

    /** The stored account's token (getInstance() uses the context of the latest client made with one). */
    fun token(): String? = (context ?: lastContext)?.let { AccountHelper.getAccessToken(it, AccountHelper.getAccount(it)) }

    @Throws(IOException::class)
    fun request(method: String, path: String, body: Any? = null, token: String? = token()): JsonElement {
        val base = SdkConfig.serviceAddress.ifEmpty { DEFAULT_ADDRESS }.toBaseAddress()
        val connection = URL(base + path.removePrefix("/")).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            connection.connectTimeout = SdkConfig.timeouts.getOrElse(0) { 6000 }
            connection.readTimeout = SdkConfig.timeouts.getOrElse(1) { 8000 }
            connection.setRequestProperty("Content-Type", "application/json")
            connection.setRequestProperty("Connection", "close") // no pooled sockets left to a restarted local service
            if (SdkConfig.userAgent.isNotEmpty()) connection.setRequestProperty("User-Agent", SdkConfig.userAgent)
            SdkConfig.headers.forEach { connection.setRequestProperty(it.name, it.value) }
            token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
            if (body != null) {
                connection.doOutput = true
                connection.outputStream.use { it.write(gson.toJson(body).toByteArray()) }
            }
            val code = connection.responseCode
            val text = (if (code < 400) connection.inputStream else connection.errorStream)?.use { it.readBytes().toString(Charsets.UTF_8) } ?: ""
            val json = try {
                if (text.isBlank()) JsonParser.parseString("{}") else JsonParser.parseString(text)
            } catch (e: JsonParseException) {
                if (code >= 400) JsonParser.parseString("{}") else throw IOException("Malformed response (HTTP $code)", e)
            }
            if (code >= 400) throw ApiException(code, json.takeIf { it.isJsonObject }?.asJsonObject?.get("message")?.asString ?: "HTTP $code")
            return json
        } finally {
            connection.disconnect()
        }
    }

    @Throws(IOException::class)
    fun <T> fetch(method: String, path: String, type: Type, body: Any? = null, token: String? = token()): T =
        gson.fromJson(request(method, path, body, token), type)

    inline fun <reified T> get(path: String): T = fetch("GET", path, object : TypeToken<T>() {}.type)

    inline fun <reified T> post(path: String, body: Any? = emptyMap<String, Any>()): T = fetch("POST", path, object : TypeToken<T>() {}.type, body)

    companion object {
        const val DEFAULT_ADDRESS = "http://127.0.0.1:8089/"
        @JvmField val gson: Gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create()
        @Volatile private var instance: ApiClient? = null
        @Volatile private var lastContext: Context? = null

        @JvmStatic fun getInstance(): ApiClient = instance ?: synchronized(this) { instance ?: ApiClient().also { instance = it } }

        /** A client of the service at [baseUrl], kept as the shared one ([getInstance]). */
        @JvmStatic fun create(baseUrl: String): ApiClient = ApiClient().also { it.baseUrl = baseUrl.toBaseAddress(); instance = it }
    }
}

/** Runs [block] off the main thread and posts loading, then its data or its error. */
fun <T> resourceLiveData(block: suspend () -> T): LiveData<Resource<T>> = liveData(Dispatchers.IO) {
    emit(Resource.loading())
    emit(try { Resource.success(block()) } catch (e: Exception) { Resource.error(e) })
}

/** The service address from the settings with its trailing slash. */
fun String.toBaseAddress(): String = trim().let { if (it.endsWith("/")) it else "$it/" }

/** Answers kept for the life of a repository: [get] loads again when forced or not yet loaded. */
class MemoryCache {
    private val map = java.util.concurrent.ConcurrentHashMap<String, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(key: String, force: Boolean, load: () -> T): T = (if (force) null else map[key] as T?) ?: load().also { map[key] = it }
}
