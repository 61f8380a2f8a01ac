package modules

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.home.BaseActivity
import com.solnotor.mywellness.fijisportclub.R

/** Base of the results module's screens: the app's BaseActivity (toolbar tint, fragments, errors). */
open class ModuleActivity : BaseActivity() {
    /** The module screens' toolbar: the back arrow when [hasBackButton] (sharing and the MyWellness style have no toolbar part here). */
    @Suppress("UNUSED_PARAMETER")
    fun setupToolbar(toolbar: Toolbar?, hasBackButton: Boolean, canShare: Boolean, isMyWellness: Boolean) =
        setupToolbar(toolbar, navigationIcon = hasBackButton)

    /** What a screen started from here answers (e.g. the add sheet's catalogue, request 30) reaches the fragments it hosts. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    /** Shows the page's loader (pageLoading) in place of its content. */
    fun setLoading() {
        findViewById<View>(R.id.pageLoading)?.visibility = View.VISIBLE
        findViewById<View>(R.id.content)?.visibility = View.GONE
    }
}
