/*
 * Shows the signed-in user's profile as a form that starts read-only, switches to editing from the
 * toolbar menu, and saves changes through the view model. onCreate starts loading languages, time
 * zones and the profile through observed results. bindProfile fills the fields, and picker
 * screens, tagged list dialogs, the date picker and the image picker write each choice straight
 * into the held UserProfile. Every change sets a dirty flag, and that flag decides whether the
 * save menu item really saves or only leaves edit mode. The lists and the profile can arrive in
 * any order, so the language and time-zone labels are bound both when a list arrives and when the
 * profile binds.
 */
package com.solnotor.mywellness.v2.features.user.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics
import app.home.BaseActivity
import resource.ResultCallback
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes
import com.solnotor.mywellness.sdk.android.common.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText
import com.solnotor.mywellness.sdk.android.login.ui.utils.ImageSources
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.afollestad.materialdialogs.customview.customView
import app.binding.NewProfileBinding
import datepicker.DatePicker
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.MaterialDialog as DialogBuilder
import events.EventBus
import app.ui.extensions.EmailValidator
import app.ui.extensions.getMainColor
import app.ui.extensions.openInCustomTab
import app.ui.extensions.setSwitchTint
import formatting.MeasurementFormatter
import app.ui.extensions.ImageLoader
import imagepicker.ImagePicker
import imagepicker.ImagePickerCallback
import labels.DeviceUtils
import listdialog.ListDialog
import localization.Language
import localization.Timezone
import strings.removeTrailingSlash
import app.delegates.ThemeApplier
import utils.ActivityThemeUtils
import utils.ViewUtils
import app.delegates.BaseViewModel
import java.util.Calendar
import java.util.Date

/**
 * Hosts the profile form and acts as listener and row binder for every ListDialog it opens,
 * telling the dialogs apart by the fragment tag passed to show.
 */
class NewProfileActivity : BaseActivity(), ListDialog.Listener, ListDialog.Binder {

    /**
     * Obtained through ViewModelProvider, so the same view model instance survives configuration
     * changes; created lazily, on first use in onCreate.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(BaseViewModel::class.java) }

    private lateinit var binding: NewProfileBinding
    /**
     * Fields that setFieldsEnabled toggles and saveProfile validates; it stays empty until the
     * first profile is bound.
     */
    private val editFields = ArrayList<EditText>()

    private var imagePicker: ImagePicker? = null
    /**
     * True from tapping edit until tapping save; onCreateOptionsMenu reads it so a rebuilt menu
     * still shows the save item.
     */
    private var editing: Boolean = false
    private var languages = emptyList<Language>()
    private var timeZones = emptyList<Timezone>()
    /**
     * The first loaded instance is kept and mutated by every picker and dialog; later loads only
     * replace its rawProfile.
     */
    private var profile: UserProfile? = null
    /**
     * Picked image not yet uploaded; sent with the next save, returned to the caller on success,
     * then cleared.
     */
    private var imageUri: Uri? = null
    /**
     * Set by any edit and cleared only by exitEditMode; when false, save just leaves edit mode
     * without calling the view model.
     */
    private var dirty: Boolean = false
    /**
     * Mirrors the last setFieldsEnabled call so reloads keep the current read-only or editing
     * mode.
     */
    private var fieldsEnabled: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before setupToolbar and setupActions, which both touch its views.
        binding = NewProfileBinding.inflate(layoutInflater).also { setContentView(it.root) }
        setupToolbar()
        setupActions(superCustomApp = ActivityThemeUtils.isCustomApp(this))

        // Only success is handled; if the profile has not loaded yet, bindLanguage finds no match
        // and bindProfile binds the label later.
        viewModel.getLanguages(this).observe(this, object : ResultCallback<List<Language>>() {
            override fun onSuccess(data: List<Language>) {
                languages = data
                bindLanguage()
            }
        })

        viewModel.getTimeZones(this).observe(this, object : ResultCallback<List<Timezone>>() {
            override fun onSuccess(data: List<Timezone>) {
                timeZones = data
                bindTimeZone()
            }
        })

        // setFieldsEnabled turns the swipe gesture off while editing, so this reload in practice
        // runs with fields disabled.
        binding.swipeRefresh.setOnRefreshListener { loadProfile(enableFields = fieldsEnabled) }
        // The first load always shows the form read-only.
        loadProfile(enableFields = false)
    }

    /**
     * Wires the two menu items: edit enables the fields, and save either saves or just leaves edit
     * mode depending on dirty. Missing items are tolerated because each listener is attached only
     * if the item was found.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_profile, menu)
        val editItem = menu.findItem(R.id.edit_profile)
        val saveItem = menu.findItem(R.id.save_profile)
        if (saveItem != null) {
            saveItem.setOnMenuItemClickListener {
                editing = false
                if (dirty) {
                    saveProfile(editItem, saveItem)
                } else {
                    exitEditMode(editItem, saveItem)
                }
                true
            }
        }
        if (editItem != null) {
            editItem.setOnMenuItemClickListener {
                editing = true
                setFieldsEnabled(true)
                // The arguments are swapped relative to the parameter names, so the save item
                // becomes visible and the edit item hidden. The Boolean result, true only when
                // both items exist, is what the listener returns as consumed.
                setMenuVisibility(saveItem, editItem)
            }
        }
        // Re-applies the editing layout of the menu when it is rebuilt mid-edit.
        if (editing) {
            setMenuVisibility(saveItem, editItem)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The image picker sees every result first, whatever the request code or result.
        imagePicker?.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK is handled, so a cancelled picker changes nothing.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Request code 105 is the one the language field uses to start its picker. The
                // chosen id comes back under "id", with -1 when it is missing, and only positive
                // ids are looked up. Choosing the language already set does not mark the form
                // dirty.
                105 -> {
                    val id = data?.getIntExtra("id", -1)
                    if (languages.isNotEmpty()) {
                        if (id != null && id > 0) {
                            val language = languages.find { it.id == id }
                            if (language != null && profile?.languageId != language.id) {
                                dirty = true
                                profile?.languageId = language.id
                                binding.inputLanguage.setText(language.name)
                            }
                        }
                    }
                }
                106 -> {
                    val id = data?.getIntExtra("id", -1)
                    if (timeZones.isNotEmpty()) {
                        if (id != null && id > 0) {
                            val timezone = timeZones.find { it.id == id }
                            if (timezone != null) {
                                // The stored id is converted with toInt before comparing, and a
                                // null stored id always counts as a change. For example, stored 12
                                // and chosen 12 leave the form unchanged.
                                val profileId = profile?.timeZoneId
                                if (profileId == null || profileId.toInt() != timezone.id) {
                                    dirty = true
                                    profile?.timeZoneId = timezone.id
                                    binding.inputTimeZone.setText(timezone.name)
                                }
                            }
                        }
                    }
                }
                // Returning from the privacy screen started with code 107 reloads the profile in
                // the current mode.
                107 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        loadProfile(enableFields = fieldsEnabled)
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        imagePicker?.onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * item is the enum constant name taken from the lists built in bindClickListeners, so valueOf
     * parses it back. The profile and the label are updated, and dirty is set, only when the value
     * differs.
     */
    override fun onStringSelected(tagId: String?, tag: Bundle?, item: String?) {
        if (tagId == "dialog_gender") {
            val gender = GenderTypes.valueOf(item ?: "")
            if (profile?.gender != gender) {
                dirty = true
                profile?.gender = gender
                binding.inputGender.setText(DeviceUtils.getGenderLabel(this, gender))
            }
        } else if (tagId == "dialog_unit") {
            val measurement = MeasurementSystemTypes.valueOf(item ?: "")
            if (profile?.measureSystem != measurement) {
                dirty = true
                profile?.measureSystem = measurement
                binding.inputMeasurementUnit.setText(DeviceUtils.getMeasurementLabel(this, measurement))
            }
        }
    }

    /**
     * Rows show the localized label rather than the raw enum name; unknown tags get empty text.
     */
    override fun bindStringItem(tagId: String?, view: View?, item: String?) {
        val textView = view?.findViewById<TextView>(R.id.txtText)
        if (textView != null) {
            textView.text = if (tagId == "dialog_gender") {
                DeviceUtils.getGenderLabel(this, GenderTypes.valueOf(item ?: ""))
            } else if (tagId == "dialog_unit") {
                DeviceUtils.getMeasurementLabel(this, MeasurementSystemTypes.valueOf(item ?: ""))
            } else ""
        }
    }

    /**
     * Logs which source was chosen and opens it; the picked image arrives later through the
     * ImagePickerCallback created in setupToolbar.
     */
    override fun onParcelableSelected(tagId: String?, tag: Bundle?, item: Parcelable?) {
        if (tagId == "dialog_image") {
            val enum = item as ImageSources
            if (enum == ImageSources.Gallery) {
                Analytics.getInstance().logEvent("changedProfilePicture", mapOf(Pair("inputType", "gallery")))
                imagePicker?.openGallery()
            } else if (enum == ImageSources.Camera) {
                Analytics.getInstance().logEvent("changedProfilePicture", mapOf(Pair("inputType", "camera")))
                imagePicker?.openCamera()
            }
        }
    }

    override fun bindParcelableItem(tagId: String?, view: View?, item: Parcelable?) {
        val textView = view?.findViewById<TextView>(R.id.txtText)
        if (textView != null) {
            textView.text = if (tagId == "dialog_image") {
                DeviceUtils.getImageSourceLabel(this, item as ImageSources)
            } else ""
        }
    }

    /**
     * Only dismissal of the image-source dialog is logged.
     */
    override fun onCancelled(tagId: String?, tag: Bundle?) {
        if (tagId == "dialog_image") {
            Analytics.getInstance().logEvent("changedProfilePicture", mapOf(Pair("inputType", "cancel")))
        }
    }

    /**
     * The event is posted before validation, so it fires even when validation fails. Every
     * non-telephone field must be non-blank and the email must pass EmailValidator. Only then are
     * the typed values copied into the profile and sent. Values chosen through pickers and
     * dialogs, such as birth date, language, time zone and unit, are already on the profile.
     */
    private fun saveProfile(editItem: MenuItem?, saveItem: MenuItem?) {
        EventBus.post("change_profile_picture")

        var valid = true
        for (view in editFields) {
            // the telephone is optional
            if (view == binding.inputTelephone) {
                continue
            }
            val text = view.text
            // The loop does not stop at the first error, so every blank field is marked. Focus
            // ends on the last blank field, or on the email if that check fails, since it runs
            // afterwards.
            if (text.isNullOrBlank()) {
                view.error = getString(R.string.auth_invalid_field)
                view.requestFocus()
                valid = false
            }
        }

        val inputEmail = binding.inputEmail
        if (!EmailValidator.isValid(inputEmail.text.toString())) {
            inputEmail.error = getString(R.string.auth_invalid_email)
            inputEmail.requestFocus()
            valid = false
        }

        if (valid) {
            val profile = profile
            if (profile != null) {
                profile.email = binding.inputEmail.text.toString()
                profile.firstName = binding.inputFirstName.text.toString()

                val genderText = binding.inputGender.text
                if (genderText != null) {
                    // Maps the displayed label back to a gender; when that gives null, the gender
                    // chosen earlier in the dialog stays.
                    DeviceUtils.getGenderType(this, genderText.toString())?.run {
                        profile.gender = this
                    }
                }

                profile.lastName = binding.inputLastName.text.toString()
                profile.nickname = binding.inputNickname.text.toString()
                profile.phoneNumber = binding.inputTelephone.text.toString()
                profile.marketingConsent = binding.switchMarketingPolicies.isChecked
            }

            // onLoading locks the form behind the spinner. onError unlocks it for another attempt
            // and shows a toast. A success result of false is routed to onError.
            viewModel.saveProfile(this, this.profile!!, imageUri).observe(this, object : ResultCallback<Boolean>() {

                override fun onError(data: Boolean?, message: String) {
                    binding.swipeRefresh.isRefreshing = false
                    setFieldsEnabled(true)
                    Toast.makeText(this@NewProfileActivity, R.string.common_generic_error, Toast.LENGTH_SHORT).show()
                }

                override fun onLoading() {
                    setFieldsEnabled(false)
                    binding.swipeRefresh.isRefreshing = true
                }

                override fun onSuccess(data: Boolean) {
                    if (data) {
                        exitEditMode(editItem, saveItem)
                        binding.swipeRefresh.isRefreshing = false
                        // The caller receives the new image uri as the result intent's data, or
                        // null when no picture was picked. The uri is cleared afterwards so the
                        // next save does not send it again.
                        setResult(Activity.RESULT_OK, Intent().apply { this.data = imageUri })
                        imageUri = null
                    } else {
                        onError(false, "")
                    }
                }
            })
        }
    }

    /**
     * Pull-to-refresh is allowed only while fields are disabled, and disabled fields are drawn at
     * half opacity. The image edit button and image click follow the same state.
     */
    private fun setFieldsEnabled(enabled: Boolean) {
        binding.swipeRefresh.isEnabled = !enabled
        val alpha = if (enabled) 1f else 0.5f
        for (view in editFields) {
            view.isEnabled = enabled
            view.isClickable = enabled
            view.alpha = alpha
        }
        val modButton = binding.btnImageProfileModView
        if (enabled) ViewUtils.show(modButton) else ViewUtils.hide(modButton)
        binding.imageProfile.isClickable = enabled
        binding.switchMarketingPolicies.apply {
            isEnabled = enabled
            this.alpha = alpha
        }
        fieldsEnabled = enabled
    }

    /**
     * An error that still carries a profile, such as stored data, is bound as a success; only an
     * error without one shows the error. enableFields is captured when the call is made.
     */
    private fun loadProfile(enableFields: Boolean) {
        viewModel.loadProfile(this).observe(
            this,
            object : ResultCallback<UserProfile>() {
                override fun onError(profile: UserProfile?, errorMessage: String) {
                    if (profile != null) {
                        onSuccess(profile)
                    } else showError()
                }

                override fun onLoading() {
                    binding.swipeRefresh.isRefreshing = true
                }

                override fun onSuccess(data: UserProfile) {
                    bindProfile(data, enableFields)
                    binding.swipeRefresh.isRefreshing = false
                }
            }
        )
    }

    private fun bindProfile(data: UserProfile, enableFields: Boolean) {
        // Keeping the first instance means the pickers and the save call keep working on the same
        // object across refreshes; only its rawProfile is replaced, while the fields below are
        // refilled from data.
        if (profile == null) profile = data else profile!!.rawProfile = data.rawProfile
        loadProfileImage()
        bindClickListeners()
        bindLanguage()
        bindTimeZone()

        binding.apply {
            inputEmail.setText(data.email)
            inputFirstName.setText(data.firstName)
            inputLastName.setText(data.lastName)
            inputNickname.setText(data.nickname)

            inputBirthDate.setText(MeasurementFormatter.formatDate(this@NewProfileActivity, data.birthDate))
            inputGender.setText(DeviceUtils.getGenderLabel(this@NewProfileActivity, data.gender))
            inputMeasurementUnit.setText(DeviceUtils.getMeasurementLabel(this@NewProfileActivity, data.measureSystem))

            inputTelephone.setText(data.phoneNumber)

            // The ten form fields that edit mode toggles and save validates; telephone is included
            // here but skipped by validation.
            editFields.addAll(listOf(inputEmail, inputFirstName, inputLastName, inputNickname, inputBirthDate, inputGender, inputMeasurementUnit, inputTelephone, inputLanguage, inputTimeZone))

            for (view in editFields) {
                // The baseline is taken after setText above, so the watcher compares against the
                // loaded value. dirty is never cleared here: changing "Ann" to "Anna" and back
                // still leaves it true.
                val originalText = view.text.toString()
                view.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        if (s.toString() != originalText.toString()) {
                            dirty = true
                        }
                    }
                })
            }

            // The marketing switch is hidden for custom apps; otherwise any toggle marks the form
            // dirty.
            if (ActivityThemeUtils.isCustomApp(this@NewProfileActivity)) {
                ViewUtils.hide(layoutMarketingPolicies)
            } else {
                ViewUtils.show(layoutMarketingPolicies)
                switchMarketingPolicies.isChecked = data.marketingConsent
                switchMarketingPolicies.setOnCheckedChangeListener { _, _ ->
                    dirty = true
                }
                switchMarketingPolicies.setSwitchTint()
            }

        }
        // Applied last so the newly listed fields take the requested state.
        setFieldsEnabled(enableFields)
    }

    /**
     * Does nothing until the list is loaded; the stored id is converted with toInt before lookup,
     * and an unknown id leaves the field as it is.
     */
    private fun bindTimeZone() {
        if (timeZones.isEmpty()) return

        val profile = profile
        val parsedId = profile?.timeZoneId?.toInt()
        if (parsedId != null) {
            val timeZone = timeZones.find { it.id == parsedId }
            if (timeZone != null) {
                binding.inputTimeZone.setText(timeZone.name)
            }
        }
    }

    /**
     * Does nothing until languages are loaded; with no profile or no matching id, the field keeps
     * its current text.
     */
    private fun bindLanguage() {
        if (languages.isEmpty()) return

        val profile = profile
        val languageId = profile?.languageId
        val language = languages.find { it.id == languageId }
        if (language != null) {
            binding.inputLanguage.setText(language.name)
        }
    }

    /**
     * Custom apps open a configured external address to change the username, or hide that action
     * when the string is blank, and always hide export and delete. Otherwise all three actions log
     * an event and open the account settings page.
     */
    private fun setupActions(superCustomApp: Boolean) {
        if (superCustomApp) {
            val url = getString(R.string.third_party_change_username_url)
            if (url.isBlank()) {
                ViewUtils.hide(binding.changeUsername)
            } else {
                binding.changeUsername.setOnClickListener {
                    Analytics.getInstance().logEvent("tappedOnProfileChangeUsername")
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // If no installed app can handle the address, the tap does nothing.
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                    }
                }
            }

            ViewUtils.hide(binding.exportProfile)
            ViewUtils.hide(binding.deleteProfile)
        } else {
            binding.changeUsername.setOnClickListener {
                Analytics.getInstance().logEvent("tappedOnProfileChangeUsername")
                openAccountSettings()
            }
            binding.exportProfile.setOnClickListener {
                Analytics.getInstance().logEvent("tappedOnProfileExportData")
                openAccountSettings()
            }
            binding.deleteProfile.setOnClickListener {
                Analytics.getInstance().logEvent("tappedOnProfileDeleteAccount")
                openAccountSettings()
            }
        }
    }

    private fun openAccountSettings() {
        val baseUrl = getString(R.string.mywellness_website_address)

        // The trailing slash is removed first, so a base ending in "/" does not produce "//"
        // before the path.
        openInCustomTab("${baseUrl.removeTrailingSlash()}/cloud/UserSettings/AccountSettings")
    }

    /**
     * Runs on every bindProfile; setOnClickListener replaces earlier listeners, so repeated calls
     * do not stack handlers. The request codes here match the branches in onActivityResult.
     */
    private fun bindClickListeners() {
        binding.inputLanguage.setOnClickListener {
            Analytics.getInstance().logEvent("changedProfileLanguage")
            // 0 is passed as the current id when the profile has no language.
            startActivityForResult(SelectLanguageActivity.createIntent(this, profile?.languageId ?: 0), 105)
        }

        binding.inputTimeZone.setOnClickListener {
            val currentTimeZone = profile?.timeZoneId?.toInt() ?: 0
            startActivityForResult(SelectTimeZoneActivity.createIntent(this, currentTimeZone), 106)
        }

        binding.privacyPolicy.setOnClickListener {
            startActivityForResult(SelectPrivacyActivity.createIntent(this), 107)
        }

        binding.inputMeasurementUnit.setOnClickListener {
            ListDialog.newStringInstance(true, listOf(MeasurementSystemTypes.Metric.toString(), MeasurementSystemTypes.UsStandard.toString()),
                R.layout.listitem_gender).show(supportFragmentManager, "dialog_unit")
        }

        binding.inputGender.setOnClickListener {
            ListDialog.newStringInstance(true, listOf(GenderTypes.F.toString(), GenderTypes.M.toString(), GenderTypes.O.toString()),
                R.layout.listitem_gender).show(supportFragmentManager, "dialog_gender")
        }

        binding.imageProfile.setOnClickListener {
            // without an image the user is first told about the privacy policy
            if (profile?.imageUrl.isNullOrBlank() && !ActivityThemeUtils.isCustomApp(this)) {
                val context = DialogBuilder(this)
                context.lifecycleOwner(this)
                context.title(R.string.auth_account_information)
                context.message(R.string.auth_user_image_message)

                val textView = Button(context.context)
                textView.text = getString(R.string.privacy_policy)
                textView.isAllCaps = true
                textView.background = null
                textView.gravity = 8388613
                textView.setTextColor(getMainColor())
                // Shrinks the single-line link text between sizes 8 and 14 in steps of 1 so it
                // fits the dialog width.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 8, 14, 1, 2)

                val textViewPadding = ViewUtils.getDimensionPixelSize(textView, R.dimen.md_dialog_frame_margin_horizontal)
                textView.setPadding(textViewPadding, ViewUtils.getDimensionPixelSize(textView, R.dimen.md_dialog_frame_margin_vertical_less), textViewPadding, 0)
                textView.setOnClickListener(View.OnClickListener {
                    val privacyPolicyUrl = getString(R.string.login_signup_policy_url_privacy)
                    openInCustomTab(privacyPolicyUrl)
                })
                textView.maxLines = 1
                context.customView(view = textView)
                context.positiveButton(R.string.common_ok) { showImageDialog() }
                context.negativeButton(R.string.common_cancel)
                context.show()
                return@setOnClickListener
            }
            showImageDialog()
        }

        binding.inputBirthDate.setOnClickListener {
            // Writes the date into the profile and the field; dirty is set even if the same date
            // is picked again.
            val listener = object : DateSetListener {
                override fun onDateSet(date: Date, dateText: TextView) {
                    profile?.birthDate = date
                    dirty = true
                    dateText.text = MeasurementFormatter.formatDate(this@NewProfileActivity, date)
                }
            }
            // Starts at the stored birth date; when there is none, showDatePicker falls back to
            // its default start.
            var calendar: Calendar? = null
            profile?.birthDate?.let {
                calendar = Calendar.getInstance().apply { time = it }
            }
            (it as MyWellnessEditText).showDatePicker(listener, startDate = calendar)
        }

        binding.imageLayoutEmail.setOnClickListener {
            val context = DialogBuilder(this)
            context.lifecycleOwner(this)
            context.message(R.string.profile_contact_email_message)
            context.positiveButton(R.string.common_ok)
            context.show()
        }
    }

    /**
     * Limits the date to between 1 January of the year 120 years ago and the day exactly 16 years
     * ago. For example, on 10 June of year Y the range is 1 January Y−120 to 10 June Y−16, and
     * that upper bound is also the default start.
     */
    fun EditText.showDatePicker(listener: DateSetListener?, startDate: Calendar?) {
        val currentCalendar = Calendar.getInstance().apply { add(Calendar.YEAR, -16) }
        val minCalendar = Calendar.getInstance().apply {
            add(Calendar.YEAR, -120)
            set(Calendar.DAY_OF_YEAR, 1)
        }
        val maxCalendar: Calendar = currentCalendar
        val startCalendar: Calendar = startDate ?: currentCalendar

        // The EditText itself is passed as dateText, so the listener updates the field that opened
        // the picker.
        val callback = { date: Date -> listener?.onDateSet(date, this) }
        DatePicker(this.context, callback, startCalendar, minCalendar, maxCalendar).title(getString(R.string.auth_birthday_placeholder)).show()
    }

    /**
     * Clears dirty, locks the fields and shows edit instead of save; returns true only when both
     * menu items exist.
     */
    fun exitEditMode(editItem: MenuItem?, saveItem: MenuItem?): Boolean {
        dirty = false
        setFieldsEnabled(false)
        return setMenuVisibility(editItem, saveItem)
    }


    /**
     * Shows the first item and hides the second, whatever the parameter names say; returns true
     * only when both were non-null.
     */
    private fun setMenuVisibility(editItem: MenuItem?, saveItem: MenuItem?): Boolean {
        var set = 0
        if (editItem != null) {
            editItem.isVisible = true
            set += 1
        }
        if (saveItem != null) {
            saveItem.isVisible = false
            set += 1
        }
        return set == 2
    }

    /**
     * A blank url leaves the current image in place, such as the placeholder or a freshly picked
     * picture.
     */
    private fun loadProfileImage() {
        if (!profile!!.imageUrl.isNullOrBlank()) {
            ImageLoader.load(binding.imageProfile, profile!!.imageUrl)
        }
    }

    /**
     * Besides the toolbar, this creates the image picker, which must exist before activity and
     * permission results are forwarded to it.
     */
    private fun setupToolbar() {
        val themeApplier = ThemeApplier(this)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        binding.toolbar.navigationIcon?.setTint(ContextCompat.getColor(this, R.color.tg_theme_toolbar_icon_color))
        supportActionBar?.title = getString(R.string.edit_profile)

        imagePicker = ImagePicker(this, object : ImagePickerCallback {
            // The preview updates at once, but the upload waits until save, which reads imageUri.
            override fun onImageSelected(imageUri: Uri) {
                ImageLoader.loadUri(binding.imageProfile, imageUri)
                dirty = true
                this@NewProfileActivity.imageUri = imageUri
            }

            override fun onError() {
                Toast.makeText(this@NewProfileActivity, getString(R.string.common_error), Toast.LENGTH_SHORT).show()
            }
        }).withTheme(themeApplier.createThemeOverlay())
    }

    /**
     * Camera is listed before Gallery; the tag "dialog_image" routes the choice to
     * onParcelableSelected and the row text to bindParcelableItem.
     */
    private fun showImageDialog() {
        ListDialog.newParcelableInstance(true, listOf(ImageSources.Camera, ImageSources.Gallery),
            R.layout.listitem_gender).show(this.supportFragmentManager, "dialog_image")

    }

    companion object {
        /**
         * Builds the launch intent; no extras are needed because the profile is loaded by the view
         * model.
         */
        fun createIntent(context: Context): Intent = Intent(context, NewProfileActivity::class.java)
    }

    /**
     * Receives the picked date together with the text view that should display it.
     */
    interface DateSetListener {
        fun onDateSet(date: Date, dateText: TextView)
    }
}
