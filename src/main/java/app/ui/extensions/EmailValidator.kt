package app.ui.extensions

import android.util.Patterns

/** Whether a text is a well-formed e-mail address. */
object EmailValidator {
    fun isValid(email: String?): Boolean = !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
