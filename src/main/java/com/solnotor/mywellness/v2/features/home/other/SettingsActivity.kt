/*
 * Shows one branch of a settings tree and renders its child items as views. The tree comes from
 * `otherInterface`, and the branch is the item whose id matches the intent's "itemId" extra, found
 * by depth-first search. If any child is a switch, the user settings are loaded through a lazily
 * built `UserRepository` before rendering, and switch states are read from and written to the
 * "data_store" preferences. Toggling a switch marks the settings as changed so that `onPause`
 * saves them. Returning from request 1001 reloads the whole tree and re-renders it.
 */
package com.solnotor.mywellness.v2.features.home.other

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LiveData
import appinfo.AppInfo
import api.ChallengeApi
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface
import com.solnotor.mywellness.v2.features.shared.FacilityBaseActivity
import com.solnotor.sdk.theme.SolnotorStyle
import com.solnotor.sdk.theme.SolnotorTheme
import com.solnotor.sdk.theme.widget.SolnotorImageView
import com.solnotor.sdk.theme.widget.SolnotorTextView
import app.binding.SettingsBinding
import extensions.colorCompat
import extensions.dimenPx
import extensions.hide
import extensions.show
import app.player.PlayerLibraryInfo
import userrepository.UserRepository
import app.factory.ReflectionFactory
import resource.Resource
import resource.ResultCallback
import settings.ConnectSettings
import theming.applyThemeStyle
import theming.setThemeType
import app.delegates.ThemeApplier
import utils.ActivityThemeUtils
import java.util.Locale

class SettingsActivity : FacilityBaseActivity() {

    /**
     * Assigned in onCreate before loadOtherData, so both observers can rely on it when their
     * callbacks run.
     */
    private lateinit var binding: SettingsBinding

    private var otherInterface: OtherInterface? = null

    /**
     * Replaced on every loadOtherData call, and each new LiveData gets itemsObserver attached to
     * it.
     */
    private var otherData: LiveData<Resource<List<OtherInterface.OtherItem>>>? = null
    private var viewModel: UserRepository? = null

    private var preferences: SharedPreferences? = null
    /**
     * Set to true by any switch toggle and read in onPause to decide whether settings are pushed
     * through the repository.
     */
    private var settingsChanged: Boolean = false
    /**
     * Written by loadSubItems and read by optionsObserver, which renders this item's children once
     * settings arrive.
     */
    private var parentItem: OtherInterface.OtherItem? = null

    private lateinit var lightDarkUtils: ThemeApplier

    /**
     * Receives the full item tree, picks the branch to show and either renders it or defers
     * rendering until settings load.
     */
    private val itemsObserver = object : ResultCallback<List<OtherInterface.OtherItem>>() {
        override fun onLoading() {
            binding.swipeRefresh.setRefreshing(true)
        }

        override fun onSuccess(data: List<OtherInterface.OtherItem>) {
            val itemId = intent.getStringExtra("itemId")
            // If no item in the tree, at any depth, has the requested id, the screen closes
            // itself.
            data.findItem { item -> item.id == itemId }?.let { item ->
                setToolbarTitle(item.title)

                // A switch child needs preference state first, so children [TITLE, SWITCH] go
                // through loadSubItems while [ITEM, ITEM] render immediately.
                val bOpenOthers = item.items.any { i1 -> i1.type == OtherInterface.Type.SWITCH }
                if (bOpenOthers)
                    loadSubItems(item)
                else
                    renderItems(item.items)

            } ?: kotlin.run {
                finish()
            }
        }
    }

    private val optionsObserver = object : ResultCallback<Map<String, Boolean>>() {
        override fun onLoading() {
            binding.swipeRefresh.setRefreshing(true)
        }

        // The map contents are not used here; switch states are read from preferences during
        // rendering, and the screen closes if no parent item was recorded.
        override fun onSuccess(data: Map<String, Boolean>) {
            parentItem?.let { item ->
                renderItems(item.items)
            } ?: kotlin.run {
                finish()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initialize binding
        binding = SettingsBinding.inflate(layoutInflater)
        // The swipe layout serves only as a loading spinner that the observers toggle; it is
        // disabled below so the user cannot trigger a refresh.
        setContentView(binding.root)

        //initialize toolbar
        setupToolbar(binding.toolbar.toolbar, true)

        // Created before loadOtherData because renderItems uses it to tint switches.
        lightDarkUtils = ThemeApplier(this)

        //Disable refresh
        binding.swipeRefresh.isEnabled = false

        // When this returns null, loadOtherData observes nothing and the container stays empty.
        otherInterface = ReflectionFactory.getOtherInterface(this)
        loadOtherData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code leaves the current views as they are.
        if (requestCode == 1001)
            loadOtherData()
    }

    override fun onPause() {
        super.onPause()

        if (settingsChanged)
            // The save result is observed with a callback that overrides nothing, so its outcome
            // is not acted on here.
            getViewModel().saveSettings().observe(this, object : ResultCallback<Any>() {})

    }

    private fun loadOtherData() {
        otherData = otherInterface?.getOther(this)
        otherData?.observe(this, itemsObserver)
    }

    /**
     * Builds the repository on first use from the application context and caches it in viewModel,
     * so later calls return the same instance.
     */
    private fun getViewModel(): UserRepository {
        val inst = viewModel
        if (inst != null) {
            return inst
        } else {
            synchronized(this) {
                val context = applicationContext
                val prefs = ConnectSettings.getInstance(context)
                val userStorage = UserStorage(context)

                val playerLibraryInfo = PlayerLibraryInfo
                val challengeApi = ChallengeApi(context, playerLibraryInfo)

                val vm = UserRepository(context, prefs, userStorage, challengeApi)
                viewModel = vm
                return vm
            }
        }
    }

    private fun setToolbarTitle(title: String) {
        // setup toolbar
        binding.toolbar.toolbar.title = title
    }

    private fun loadSubItems(parent: OtherInterface.OtherItem) {
        parentItem = parent
        // Must be assigned before renderItems reaches a SWITCH item, because that branch
        // dereferences preferences with !!.
        preferences = getSharedPreferences("data_store", Context.MODE_PRIVATE)

        // Passes true to loadSettings; optionsObserver then renders parentItem's children.
        getViewModel().loadSettings(true).observe(this, optionsObserver)
    }

    @SuppressLint("SetTextI18n")
    private fun renderItems(items: List<OtherInterface.OtherItem>) {
        val inflater = LayoutInflater.from(this)

        binding.swipeRefresh.isRefreshing = false

        // section_boundary is used as the horizontal padding or margin and icon_boundary as the
        // vertical one in the views built below.
        val section_boundary = resources.getDimensionPixelSize(R.dimen.element_spacing)

        val icon_boundary = resources.getDimensionPixelSize(R.dimen.element_spacing_32dp)

        // Clearing first keeps a re-render after a reload or a settings update from appending
        // duplicate rows.
        binding.otherContainer.removeAllViews()

        for (item in items) {

            when (item.type) {
                OtherInterface.Type.ITEM -> {
                    val viewItem = inflater.inflate(R.layout.item_other, binding.otherContainer, false)
                    viewItem.findViewById<SolnotorTextView>(R.id.textItemOther).text = item.title

                    viewItem.findViewById<SolnotorImageView>(R.id.iconItemOther).setImageResource(R.drawable.ic_arrow_right_new)

                    // An icon value of 0 means no resource, so the left icon keeps whatever the
                    // layout defines.
                    if (item.icon != 0) {
                        viewItem.findViewById<SolnotorImageView>(R.id.iconItemLeft).setImageResource(item.icon)
                    }

                    // The secondary text is shown only when a non-blank value exists; otherwise it
                    // keeps the layout's default visibility.
                    if (!item.value.isNullOrBlank()) {
                        viewItem.findViewById<SolnotorTextView>(R.id.textSubItemOther).text = item.value
                        viewItem.findViewById<View>(R.id.textSubItemOther).visibility = View.VISIBLE
                    }

                    viewItem.setOnClickListener {

                        otherInterface!!.onOtherItemClicked(this, item.id)
                    }

                    binding.otherContainer.addView(viewItem)
                }
                OtherInterface.Type.SWITCH -> {
                    val viewItem = inflater.inflate(R.layout.item_other, binding.otherContainer, false)
                    viewItem.findViewById<SolnotorTextView>(R.id.textItemOther).text = item.title

                    // A switch row reuses the item layout, hides the trailing arrow and shows the
                    // switch in its place.
                    viewItem.findViewById<View>(R.id.iconItemOther).hide()

                    val switchItemOther = viewItem.findViewById<Switch>(R.id.switchItemOther)
                    switchItemOther.show()
                    lightDarkUtils.tintSwitch(switchItemOther, getFacilityStyle().getSecondaryColor())

                    // State is keyed by the item id and defaults to off when that key has never
                    // been written.
                    switchItemOther.isChecked = preferences!!.getBoolean(item.id, false)
                    switchItemOther.setOnCheckedChangeListener { _, isChecked ->
                        preferences!!.edit().putBoolean(item.id, isChecked).apply()
                        settingsChanged = true
                    }
                    binding.otherContainer.addView(viewItem)
                }
                OtherInterface.Type.TITLE -> {
                    val viewItem = SolnotorTextView(this@SettingsActivity)
                    viewItem.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    viewItem.gravity = Gravity.START

                    viewItem.text = item.title

                    viewItem.applyThemeStyle(SolnotorStyle.Style.StandardBold)
                    viewItem.setThemeType(SolnotorTheme.Type.Title)

                    viewItem.setPadding(section_boundary, icon_boundary, section_boundary, icon_boundary)

                    binding.otherContainer.addView(viewItem)
                }


                OtherInterface.Type.TEXT -> {
                    val viewItem = SolnotorTextView(this@SettingsActivity)
                    viewItem.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    viewItem.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL

                    // The item title is ignored here; the text shows app name, version name and
                    // version code, for example "App Version 2.1 (45)".
                    viewItem.text = String.format(
                            Locale.getDefault(),
                            "%s Version %s (%d)",
                            AppInfo.getAppName(viewItem.context),
                            AppInfo.getVersionName(viewItem.context),
                            AppInfo.getVersionCode(viewItem.context)
                    )

                    viewItem.applyThemeStyle(SolnotorStyle.Style.Small)
                    viewItem.setThemeType(SolnotorTheme.Type.Subtitle)

                    viewItem.setPadding(section_boundary, icon_boundary, section_boundary, icon_boundary)

                    viewItem.setOnClickListener {

                        otherInterface!!.onOtherItemClicked(this, item.id)
                    }

                    binding.otherContainer.addView(viewItem)
                }

                OtherInterface.Type.BUTTON -> {
                    val viewItem = RoundButton(this@SettingsActivity)
                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                        setMargins(section_boundary, icon_boundary, section_boundary, 0)
                    }
                    viewItem.layoutParams = params
                    viewItem.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                    viewItem.applyThemeStyle(SolnotorStyle.Style.TinyBold)
                    viewItem.setOnClickListener {
                        otherInterface!!.onOtherItemClicked(this, item.id)
                    }

                    // Custom apps use the facility primary colour for both background and text,
                    // while other apps use the two colour resources.
                    val mainColour = if (ActivityThemeUtils.isCustomApp(viewItem.context)) {
                        getFacilityStyle().getPrimaryColor()
                    } else {
                        viewItem.colorCompat(R.color.main_colour)
                    }
                    val accentColour = if (ActivityThemeUtils.isCustomApp(viewItem.context)) {
                        getFacilityStyle().getPrimaryColor()
                    } else {
                        viewItem.colorCompat(R.color.accent_colour)
                    }

                    // The pressed states reuse the normal colours and the disabled states use
                    // mainColour at alpha 85 of 255.
                    val cstm = RoundButton.builder()
                        .cornerRadius(viewItem.dimenPx(R.dimen.card_button_round_corner_width).toFloat())
                        .textSize(getFacilityStyle().getButtonTextSize())
                        .text(item.title)
                        .backgroundColor(mainColour)
                        .pressedBackgroundColor(mainColour)
                        .disabledBackgroundColor(ColorUtils.setAlphaComponent(mainColour, 85))    // 33%
                        .borderColor(Color.TRANSPARENT)
                        .pressedBorderColor(mainColour)
                        .disabledBorderColor(Color.TRANSPARENT)
                        .textColor(accentColour)
                        .pressedTextColor(accentColour)
                        .disabledTextColor(ColorUtils.setAlphaComponent(mainColour, 85))    // 33%
                        .rippleColor(mainColour)
                        .rounded(true)

                    viewItem.setCustomizations(cstm)
                    binding.otherContainer.addView(viewItem)
                }


                OtherInterface.Type.IMAGE -> {
                    val viewItem = ImageView(this@SettingsActivity)
                    val imagePadding = viewItem.dimenPx(R.dimen.element_spacing_52dp)

                    // Height is the image height plus padding on both sides, so with 52px padding
                    // and a 100px image the view is 204px tall and the drawable fits into the
                    // inner 100px.
                    val imageSize = imagePadding * 2 + viewItem.dimenPx(R.dimen.other_image_height)
                    viewItem.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageSize)
                    viewItem.scaleType = ImageView.ScaleType.FIT_CENTER
                    viewItem.setPadding(imagePadding, imagePadding, imagePadding, imagePadding)
                    viewItem.setImageResource(item.icon)
                    binding.otherContainer.addView(viewItem)
                }

                else -> {}
            }


        }
    }

    // Depth-first search through the items and their children
    fun List<OtherInterface.OtherItem>.findItem(filter: (OtherInterface.OtherItem) -> Boolean): OtherInterface.OtherItem? {
        // Pre-order search: an element is tested before its children and earlier siblings win, so
        // for [A{B}, C] with a filter matching B and C, B is returned. An empty list yields null.
        for (element in this) {
            if (filter(element)) {
                return element
            }

            val item = element.items.findItem(filter)
            if (item != null) {
                return item
            }
        }
        return null
    }

    companion object

}
