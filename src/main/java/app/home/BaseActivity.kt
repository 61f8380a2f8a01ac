/*
 * The base screen for the app's activities. In onCreate it first restores or loads the selected
 * facility into the global Constants, then picks a theme and status bar icon colour from those
 * values, and only then calls the framework's onCreate. It keeps an integer lifecycle state that
 * guards fragment changes and backs isActive. On every resume it watches the login state, and a
 * NotLogged result opens a dialog that cannot be dismissed and leads to logout. It writes the
 * facility globals into the saved-state bundle so that a recreated process can read them back
 * before any theming happens.
 */
package app.home

import android.app.Activity
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import facilityapi.FacilityApiClient
import com.solnotor.mywellness.dialogs.MwAlertDialog
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.utils.style.MyWellnessStyle
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.features.auth.logout.LogoutActivity
import com.solnotor.mywellness.v2.features.shared.IsLoggedLiveData
import config.Constants
import dialog.MessageDialog
import errors.ApiError
import app.ui.extensions.getSecondaryColor
import app.player.PlayerLibraryInfo
import facilityrepository.FacilityRepository
import style.StyleApplier
import app.util.format.ColorUtils
import app.ui.util.ViewUtils

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Read once at construction from the runtime class, so every subclass gets its own name here
     * and not this class's.
     */
    protected var simpleName: String = javaClass.simpleName
        private set

    // 0 created, 1 started, 2 resumed, -1 paused, -2 stopped
    var lifecycleState: Int = 0
        private set

    /**
     * Only a NotLogged result reacts. Every other result is ignored, so a logged-in state never
     * dismisses a dialog that is already open.
     */
    private val loginObserver: Observer<IsLoggedLiveData.IsLoggedResult> = Observer { isLoggedResult ->
        if (IsLoggedLiveData.IsLoggedResult.NotLogged == isLoggedResult) {
            showInvalidLoginDialog()
        }
    }

    /**
     * Hooks for subclasses. Returning false skips the login watch in onResume, all theming in
     * onCreate, or only the home theme, in that order.
     */
    protected open fun shouldObserveLogin(): Boolean = true
    protected open fun isThemeApplied(): Boolean = true
    open fun shouldApplyHomeTheme(): Boolean = true

    /**
     * Returns null when no fragment sits in that container.
     */
    protected fun <T : Fragment> findFragmentById(id: Int): T? = supportFragmentManager.findFragmentById(id) as T?

    protected fun <T : Fragment> findFragmentByClass(clazz: Class<*>): T? = findFragmentByTag(clazz.name)

    /**
     * findFragmentByClass searches by the class's fully qualified name, which is the tag
     * setFragment assigns. replaceFragment's default tag is the simple name, so fragments added
     * with that default are found only through this method and the simple name.
     */
    protected fun <T : Fragment> findFragmentByTag(tag: String): T? = supportFragmentManager.findFragmentByTag(tag) as T?

    fun goBack() = goBackFail()

    /**
     * Marks the result as cancelled before finishing, so a caller waiting with
     * startActivityForResult sees RESULT_CANCELED. The toast shows unless the caller passes false.
     */
    fun goBackFail(showToast: Boolean = true) {
        if (showToast) {
            toastGenericError()
        }
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Null and empty lists get a short toast. Otherwise only the first error's message is shown,
     * as empty text when that message is null, in a dialog that has just an OK button.
     */
    fun showErrors(errors: List<ApiError>?) {
        if (errors.isNullOrEmpty()) {
            Toast.makeText(this, getString(R.string.common_generic_error), Toast.LENGTH_SHORT).show()
        } else {
            showTitledDialog("dialog_error", getString(R.string.dialog_information_title),
                    errors[0].message ?: "",
                    getString(R.string.common_ok),
                    null, null, null)
        }
    }

    /**
     * True in the created (0), started (1) and resumed (2) states, and false once paused (-1) or
     * stopped (-2).
     */
    val isActive: Boolean get() = lifecycleState > -1

    /**
     * The dialog is not closeable, so the member can only press the main action. That action
     * starts the logout screen and does not finish this activity.
     */
    protected open fun showInvalidLoginDialog() {
        MwAlertDialog.showDialog(supportFragmentManager,
                MwAlertDialog.Params().setCloseable(false)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(getString(R.string.common_invalidLogin))
                        .setMainActionText(getString(R.string.common_ok))
                        .setFallbackIconResId(R.drawable.other_logout)).setListener(object : MwAlertDialog.NoOpActionListener() {
                    override fun onMainActionClicked(tag: String?) {
                        startActivity(LogoutActivity.createIntent(this@BaseActivity))
                    }
                })
    }

    protected fun replaceFragment(frag: Fragment, container: Int = R.id.container, tag: String = frag.javaClass.simpleName, addBack: Boolean = false) {
        // Skips the transaction while finishing or once stopped (-2). A paused screen (-1) still
        // commits.
        if (isFinishing || lifecycleState < -1) {
            return
        }
        // The back stack entry takes the same tag as the fragment, so onBackPressed's popBackStack
        // reverses this exact replace.
        supportFragmentManager.beginTransaction().replace(container, frag, tag).apply {
            if (addBack) {
                addToBackStack(tag)
            }
        }.commit()
    }

    /** Shows [fragment] in the container [id] (= setFragment). */
    fun showFragment(fragment: Fragment, id: Int = R.id.container) = setFragment(fragment, id)

    /**
     * Uses the full class name as the tag, which is what findFragmentByClass looks for.
     */
    protected fun setFragment(frag: Fragment, idContainer: Int = R.id.container, addBack: Boolean = false) {
        replaceFragment(frag, idContainer, frag.javaClass.name, addBack)
    }

    fun setStatusBarColor(color: Int) {
        val window = window
        // The safe call leaves the colour unchanged when the activity has no window yet.
        window?.statusBarColor = color
    }

    /**
     * The title and subtitle are tinted before setSupportActionBar. The !! calls below rely on
     * that call having just installed a non-null toolbar as the action bar.
     */
    fun setupToolbar(toolbar: Toolbar?, colorTint: Int, withTextColor: Boolean, withBackArrowColor: Boolean, withDisplayHomeAsUpEnabled: Boolean) {
        if (toolbar == null) return

        if (withTextColor) {
            toolbar.setTitleTextColor(colorTint)
            toolbar.setSubtitleTextColor(colorTint)
        }

        setSupportActionBar(toolbar)

        if (withDisplayHomeAsUpEnabled) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        if (withBackArrowColor) {
            // The tinted arrow replaces the default up indicator. It only shows when the up button
            // is also enabled, here or elsewhere.
            val upArrow = ViewUtils.getTintedBackIcon(this, colorTint)
            supportActionBar!!.setHomeAsUpIndicator(upArrow)
        }
    }

    /** Sets [toolbar] as the action bar: up arrow, title, and optionally the status bar and toolbar colour. */
    fun setupToolbar(toolbar: Toolbar?, navigationIcon: Boolean, statusBarColor: Int? = null, showTitle: Boolean = true, animateBackgroundColor: Boolean = false) {
        // A null toolbar leaves the action bar untouched.
        if (toolbar == null) return
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(navigationIcon)
        supportActionBar?.setDisplayShowTitleEnabled(showTitle)
        // The status bar takes the colour only when one is given. The toolbar background copies it
        // only when animateBackgroundColor is true, and nothing is animated here.
        statusBarColor?.let {
            setStatusBarColor(it)
            if (animateBackgroundColor) toolbar.setBackgroundColor(it)
        }
    }

    fun setupToolbarDefaultTint(toolbar: Toolbar?, withTextColor: Boolean, withBackArrowColor: Boolean, withDisplayHomeAsUpEnabled: Boolean) {
        // Uses the theme's secondary colour as the tint for the other overload.
        val colorValue = this.getSecondaryColor()
        setupToolbar(toolbar, colorValue, withTextColor, withBackArrowColor, withDisplayHomeAsUpEnabled)
    }

    /** The tag of this screen's log lines. */
    fun getLogTag(): String = javaClass.simpleName

    fun resetStatusBarColor() {
        setStatusBarColor(Color.TRANSPARENT)
    }

    /** Leaves the screen, running the shared-element return transition when there is one. */
    fun closeScreen() = supportFinishAfterTransition()

    open fun showLoading() {
        // Does nothing when the current layout has no view with the pageLoading id.
        findViewById<View?>(R.id.pageLoading)?.let { ViewUtils.show(it) }
    }

    open fun hideLoading() {
        findViewById<View?>(R.id.pageLoading)?.let { ViewUtils.hide(it) }
    }

    /**
     * Same dialog as showTitledDialog but with no title. The Bundle is handed to the dialog so
     * that the button callbacks can tell which request they answer.
     */
    protected fun showDialog(tagId: String, message: String, positiveButton: String, negativeButton: String?, neutralButton: String?, tag: Bundle?) =
            MessageDialog.newInstance(null, message, positiveButton, negativeButton, neutralButton, tag).show(supportFragmentManager, tagId)

    protected fun showTitledDialog(tagId: String, title: String, message: String, positiveButton: String, negativeButton: String?, neutralButton: String?, tag: Bundle?) =
            MessageDialog.newInstance(title, message, positiveButton, negativeButton, neutralButton, tag).show(supportFragmentManager, tagId)

    fun showToast(messageRes: Int) = toastResource(messageRes)

    open fun showError() = toastGenericError()

    /** Part of the screen's data could not be loaded: tells the member, the screen stays. */
    fun showLoadError() = toastGenericError()

    /** The screen's data could not be loaded: tells the member and closes the screen. */
    open fun onDataError() {
        // showError is open, so a subclass's own error display still runs before the screen
        // closes.
        showError()
        finish()
    }

    /** The screen has nothing to show (its input is missing): closes it as Back would. */
    fun finishOnBackPressed() = finish()

    /**
     * Goes through onDataError, so any override of it applies here too.
     */
    fun showErrorAndFinish() = onDataError()

    /** Toolbar screens drawn under the status bar: the status bar is left transparent. */
    fun applyToolbarDefaults() = resetStatusBarColor()

    fun applyTheme(themeRes: Int) = setTheme(themeRes)

    fun getThemeHelper() = ThemeHelper()

    /** The theme this activity is declared with in the manifest (or the application's). */
    inner class ThemeHelper {
        // Reads the theme declared for this component from the package manager, not the theme set
        // later with setTheme or applyTheme.
        fun getActivityTheme(): Int = packageManager.getActivityInfo(componentName, 0).themeResource
    }

    /**
     * Each activity has its own instance, seeded from Constants when the activity is constructed.
     * Changes made through the setters stay local to this screen.
     */
    private val facilityStyle = FacilityStyle()

    /** Builder of this screen's facility colours; [getFacilityStyle] reads them back. */
    fun solnotorTheme(): FacilityStyle = facilityStyle

    fun getFacilityStyle(): FacilityStyle = facilityStyle

    /**
     * The setters return the same instance for chaining. Accent starts as the primary colour and
     * secondary accent as the secondary colour, and the button text size is always 16.
     */
    class FacilityStyle {
        private var primary = Constants.primaryColor
        private var accent = Constants.primaryColor
        private var secondary = Constants.secondaryColor
        private var secondaryAccent = Constants.secondaryColor

        fun setPrimaryColor(color: Int) = apply { primary = color }
        fun setAccentColor(color: Int) = apply { accent = color }
        fun setSecondaryColor(color: Int) = apply { secondary = color }
        fun setSecondaryAccentColor(color: Int) = apply { secondaryAccent = color }
        fun getPrimaryColor() = primary
        fun getAccentColor() = accent
        fun getSecondaryColor() = secondary
        fun getSecondaryAccentColor() = secondaryAccent
        fun getButtonTextSize() = 16f
    }

    protected fun toastResource(id: Int) = toast(getString(id))

    protected fun toast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

    protected fun toastGenericError() = toastResource(R.string.common_error)

    /**
     * Gives true only when an active network exists and reports both available and connected. With
     * no active network it stays false.
     */
    protected fun isNetworkConnected(): Boolean {
        var result = false
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        if (cm.activeNetworkInfo != null) {
            result = cm.activeNetworkInfo != null && cm.activeNetworkInfo!!.isAvailable &&
                    cm.activeNetworkInfo != null && cm.activeNetworkInfo!!.isConnected
        }
        return result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before theming, because the home theme choice reads Constants.isCustomApp and
        // applyCustomBranding reads Constants.primaryColor.
        restoreFacilitySession(savedInstanceState)
        if (isThemeApplied()) {
            if (Constants.isCustomApp == false && shouldApplyHomeTheme()) {
                setTheme(R.style.Base_Theme_MwApp_V2_Home_Standard)
            }
            applyCustomBranding()
        }
        // The theme is set before super.onCreate so the views and decor inflate with it.
        super.onCreate(savedInstanceState)
        lifecycleState = 0
    }

    /**
     * Runs only when Constants.SELECTED_FACILITY_ID is empty. A saved bundle is used only if it
     * holds the facility id key; otherwise the custom-app flag comes from resources and the
     * facility is loaded, with the result delivered through FacilityObserver.
     */
    private fun restoreFacilitySession(savedInstanceState: Bundle?) {
        // Runs only when no facility is selected, as after the process was recreated, and leaves
        // an existing selection alone.
        if (Constants.SELECTED_FACILITY_ID.isEmpty()) {
            // The facility id key decides whether the bundle is used. onSaveInstanceState writes
            // all seven keys together, so the other reads find values whenever this key is
            // present.
            if (savedInstanceState != null && savedInstanceState.containsKey(facilityIdKey)) {
                Constants.isCustomApp = savedInstanceState.getBoolean(customAppKey)
                Constants.SELECTED_FACILITY_ID = savedInstanceState.getString(facilityIdKey) ?: ""
                Constants.SELECTED_FACILITY_NAME = savedInstanceState.getString(facilityNameKey) ?: ""
                Constants.SELECTED_FACILITY_CHAIN_ID = savedInstanceState.getString(facilityChainIdKey) ?: ""
                Constants.SELECTED_FACILITY_CHAIN_NAME = savedInstanceState.getString(facilityChainNameKey) ?: ""
                Constants.primaryColor = savedInstanceState.getInt(primaryColorKey)
                Constants.secondaryColor = savedInstanceState.getInt(secondaryColorKey)
            } else {
                Constants.isCustomApp = resources.getBoolean(R.bool.is_custom_app)

                // The observer ignores the value. Observing with this activity as owner is what
                // makes the LiveData active, and that starts the load.
                val facilityRepository = FacilityRepository(FacilityApiClient(this, PlayerLibraryInfo), FacilityStorage(this))
                facilityRepository.loadFacility().observe(this) { }
            }
        }
    }

    /**
     * Bundle keys shared by onSaveInstanceState and restoreFacilitySession, and they must match in
     * both places.
     */
    private val customAppKey = "IS_CUSTOM_APP"
    private val facilityIdKey = "SELECTED_FACILITY_ID"
    private val facilityChainIdKey = "SELECTED_FACILITY_CHAIN_ID"
    private val primaryColorKey = "FACILITY_PRIMARY_COLOR"
    private val secondaryColorKey = "FACILITY_SECONDARY_COLOR"
    private val facilityNameKey = "SELECTED_FACILITY_NAME"
    private val facilityChainNameKey = "SELECTED_FACILITY_CHAIN_NAME"

    override fun onSaveInstanceState(outState: Bundle) {
        try {
            val state = outState

            // Nothing is written without a selected facility, and the restore step then falls back
            // to resources and a fresh load.
            if (Constants.SELECTED_FACILITY_ID.isNotBlank()) {
                state.putBoolean(customAppKey, Constants.isCustomApp)
                state.putString(facilityIdKey, Constants.SELECTED_FACILITY_ID)
                state.putString(facilityNameKey, Constants.SELECTED_FACILITY_NAME)
                state.putString(facilityChainIdKey, Constants.SELECTED_FACILITY_CHAIN_ID)
                state.putString(facilityChainNameKey, Constants.SELECTED_FACILITY_CHAIN_NAME)
                state.putInt(primaryColorKey, Constants.primaryColor)
                state.putInt(secondaryColorKey, Constants.secondaryColor)
            }

            // The framework state is saved after the facility keys. Any exception from the block
            // is logged and not rethrown.
            super.onSaveInstanceState(state)
        } catch (exception: Exception) {
            Log.e("TEST_JANE", "onSaveInstanceState")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Builds the menu first so that the items below exist before they are tinted.
        val ret = super.onCreateOptionsMenu(menu)

        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (item?.icon != null) {
                // Example: in a custom app with a light secondary colour, icons take that colour.
                // A dark secondary colour, or any app that is not custom, uses the accent_colour
                // resource.
                val tintColor = if (Constants.isCustomApp && !ViewUtils.isColorDark(Constants.secondaryColor)) Constants.secondaryColor else ContextCompat.getColor(this, R.color.accent_colour)
                ViewUtils.tintMenuItemIcon(item, tintColor)
            }
        }

        return ret
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button behaves like Back, so it pops a fragment back stack entry before
        // it would close the activity.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    protected fun applyCustomBranding() {
        // Light status bar icons are set only on a dark primary colour. A light primary colour
        // leaves the icons as they were.
        if (ViewUtils.isColorDark(Constants.primaryColor)) {
            ColorUtils.setStatusBarIconsLight(this)
        }
    }

    protected fun setTransparentStatusBar() {
        // Passing the flag as both value and mask turns translucency on and leaves the other
        // window flags as they are.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    override fun onPause() {
        super.onPause()
        lifecycleState = -1
    }

    override fun onResume() {
        // Calls super first, then records the state, so isActive turns true only after the
        // framework has resumed.
        super.onResume()
        lifecycleState = 2
        if (shouldObserveLogin()) {
            // A new IsLoggedLiveData is built and observed on every resume, tied to this
            // activity's lifecycle.
            IsLoggedLiveData(this).observe(this, loginObserver)
        }
    }

    override fun onStart() {
        super.onStart()
        lifecycleState = 1
    }

    override fun onStop() {
        super.onStop()
        lifecycleState = -2
    }

    override fun onBackPressed() {
        val count = supportFragmentManager.backStackEntryCount
        // Fragments added with addBack are removed one at a time before the activity itself
        // closes.
        if (count > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        if (toolbar != null) {
            // Only direct TextView children, such as the title and subtitle views, get the bold
            // style, and only after the toolbar is installed. TextViews nested deeper are skipped.
            for (i in 0 until toolbar.childCount) {
                val child = toolbar.getChildAt(i)
                if (child is TextView) {
                    StyleApplier.apply(child, MyWellnessStyle.StyleValue.StandardBold)
                }
            }
        }
    }

    companion object {

        init {
            // Runs once when the class is first loaded, before any subclass's onCreate, so vector
            // drawables from resources work for every screen.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

    }
}
