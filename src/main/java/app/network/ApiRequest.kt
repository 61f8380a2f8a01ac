package app.network

import android.accounts.Account
import android.content.Context
import app.account.AccountHelper
import app.result.Result
import java.io.IOException

/** What a request to the club service gave back: [value], or the service's [error]. */
class ServiceResult<T>(val value: T?, val error: String? = null) {
    val isSuccess get() = error == null
}

/** A plain value answered by the service. */
class ServiceModel(val value: String?, val count: Int = 0)

fun <T> toApiResult(result: ServiceResult<T>): Result<T> =
    if (result.isSuccess && result.value != null) Result.success(result.value) else Result.error(IOException(result.error ?: "no data"))

/** A request made for an account: [execute] posts its input to [path] and reads back a [ServiceModel]. */
open class ApiRequest(
    protected val context: Context,
    protected val apiClient: ApiClient,
    protected val connectionId: String?,
    protected val tag: String?,
    protected val account: Account?,
    private val path: String
) {
    protected open fun body(input: Any?): Any? = mapOf("tag" to tag, "connectionId" to connectionId, "input" to input)

    open fun execute(input: Any?): ServiceResult<ServiceModel>? = try {
        ServiceResult(apiClient.fetch<ServiceModel>("POST", path, ServiceModel::class.java, body(input), AccountHelper.getAccessToken(context, account)))
    } catch (e: IOException) {
        ServiceResult(null, e.message)
    }
}
