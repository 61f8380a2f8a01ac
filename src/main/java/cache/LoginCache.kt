package cache

import android.content.Context
import app.account.AccountHelper

/** The signed-in session as the sign-in keeps it: the stored account, its user id and token. */
class LoginCache(context: Context) {
    private val context = context.applicationContext

    val userName: String? get() = AccountHelper.getAccount(context)?.name
    val userId: String? get() = AccountHelper.getUserId(context, AccountHelper.getAccount(context))
    val token: String? get() = AccountHelper.getAccessToken(context, AccountHelper.getAccount(context))

    fun save(userName: String, userId: String, email: String?, token: String) = AccountHelper.setAccount(context, userName, userId, email, token)

    fun clear() = AccountHelper.clear(context)
}
