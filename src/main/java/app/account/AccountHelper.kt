/*
 * Stores one signed-in account in the "account" preferences file: a name, a user id, an email and
 * a token. Reads return a value only for the account whose name matches the stored one.
 */
package app.account

import android.accounts.Account
import android.content.Context

/** The signed-in account, kept in SharedPreferences: written by sign-in, cleared by logout. */
object AccountHelper {
    const val ACCOUNT_TYPE = "com.solnotor.mywellness"

    private fun prefs(context: Context) = context.getSharedPreferences("account", Context.MODE_PRIVATE)

    /**
     * Returns null when the context or account is missing, or when the account's name differs from
     * the stored name. A stale Account object therefore reads nothing.
     */
    private fun read(context: Context?, account: Account?, key: String): String? =
        if (context == null || account == null || account.name != prefs(context).getString("name", null)) null
        else prefs(context).getString(key, null)

    @JvmStatic fun getAccount(context: Context): Account? = prefs(context).getString("name", null)?.let { Account(it, ACCOUNT_TYPE) }

    @JvmStatic fun getUserId(context: Context, account: Account?): String? = read(context, account, "userId")

    @JvmStatic fun getEmail(context: Context, account: Account?): String? = read(context, account, "email")

    @JvmStatic fun getAccessToken(context: Context?, account: Account?): String? = read(context, account, "token")

    /**
     * Builds "name:userId", for example "member1:42". The account is non-null whenever getUserId
     * returned a value.
     */
    @JvmStatic fun getAccountKey(context: Context, account: Account?): String? = getUserId(context, account)?.let { "${account!!.name}:$it" }

    /**
     * Writes all four values in one asynchronous apply. This replaces whatever account was stored
     * before.
     */
    @JvmStatic fun setAccount(context: Context, userName: String, userId: String, email: String?, accessToken: String?) {
        prefs(context).edit().putString("name", userName).putString("userId", userId)
            .putString("email", email).putString("token", accessToken).apply()
    }

    /**
     * Removes every key, after which getAccount returns null.
     */
    @JvmStatic fun clear(context: Context) = prefs(context).edit().clear().apply()
}
