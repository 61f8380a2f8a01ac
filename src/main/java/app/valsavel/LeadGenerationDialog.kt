/*
 * Shows a bottom-sheet form that collects a sales lead, prefilled from the user profile and sent
 * for the selected facility. The view model from RepositoryProvider provides three observed
 * results: profile, country list and lead submission. Their callbacks switch between the loading
 * view, the form container and the success layout. The send button is enabled only while marketing
 * consent is checked and the phone field is non-blank. Every dismissal or cancel posts a
 * facility-area refresh event.
 */
package app.valsavel

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import app.analytics.Analytics
import app.binding.LeadGenerationDialogBinding
import resource.ResultCallback
import config.Constants
import app.data.getData
import app.data.getError
import app.delegates.ViewBindingDelegates
import events.EventBus
import app.lifecycle.observeAsFlow
import app.ui.extensions.RepositoryProvider
import app.ui.extensions.isValid
import app.ui.extensions.orFalse
import app.ui.extensions.setChoiceDropdown
import app.ui.extensions.setSwitchCompatTint
import extensions.hide
import extensions.show
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import java.util.Locale

class LeadGenerationDialog : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; every later access goes through ?., so callbacks that run without
     * a binding change nothing.
     */
    private var binding: LeadGenerationDialogBinding? by ViewBindingDelegates.viewBinding<LeadGenerationDialogBinding>(this)

    /**
     * Description shown above the form; ignored when blank.
     */
    var headerText: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LeadGenerationDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Expands the sheet to full height and peeks it at the content's measured height.
     */
    override fun onStart() {
        super.onStart()

        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.layoutParams?.height =
            ViewGroup.LayoutParams.MATCH_PARENT
        // post defers the read until after layout, so measuredHeight reflects the laid-out form;
        // the peek height then equals the form height and the sheet opens showing all of it.
        view?.let { contentView ->
            contentView.post {
                (dialog as BottomSheetDialog).behavior.peekHeight = contentView.measuredHeight
            }
        }

    }

    override fun onCancel(dialog: DialogInterface) {
        // Posted from both cancel and dismiss paths, so any way of closing the sheet triggers the
        // refresh.
        EventBus.post("ACTION_REFRESH_FACILITY_AREA")
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Also reached through the close area, the profile-load error path and any other dismiss()
        // call.
        EventBus.post("ACTION_REFRESH_FACILITY_AREA")
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // headerText is read only here, so it must be set before the view is created to take
        // effect.
        if (headerText.isNotBlank()) {
            binding?.formDesc?.text = headerText
        }
        binding?.marketing?.setSwitchCompatTint()

        binding?.closeArea?.setOnClickListener { dismiss() }
        binding?.send?.setOnClickListener { sendLead() }
        // Stays disabled until updateSendButtonState runs after the profile loads, the consent
        // switch changes or the phone text changes.
        binding?.send?.isEnabled = false

        RepositoryProvider.facilitiesViewModel(this)
            .getUserProfile(requireContext())
            .observe(
                this,
                object : ResultCallback<UserProfile>() {
                    override fun onLoading() {
                        binding?.loadingView?.show()
                        binding?.container?.hide()
                        binding?.successLayout?.hide()
                    }

                    // Dismissing here also runs onDismiss, so a failed profile load still posts
                    // the refresh event.
                    override fun onError(data: UserProfile?, message: String) {
                        Toast.makeText(requireContext(), R.string.common_error, Toast.LENGTH_SHORT)
                            .show()
                        dismiss()
                    }

                    override fun onSuccess(data: UserProfile) {
                        binding?.loadingView?.hide()
                        binding?.successLayout?.hide()
                        binding?.container?.show()

                        // First and last name are joined with one space, e.g. "Ana" and "Ruiz"
                        // become "Ana Ruiz".
                        binding?.fullName
                            ?.setText(
                                "${data.firstName} ${data.lastName}",
                                TextView.BufferType.EDITABLE
                            )
                        binding?.email?.setText(data.email, TextView.BufferType.EDITABLE)
                        binding?.phone?.setText(data.phoneNumber, TextView.BufferType.EDITABLE)
                        // show country name instead of ISO code
                        CountryPickerInfo(data.countryCode).also {
                            binding?.country?.setText(it.label)
                            // The tag keeps the whole CountryPickerInfo so sendLead can send the
                            // ISO code while the field shows only the label.
                            binding?.country?.tag = it
                        }
                        binding?.marketing?.isChecked = data.marketingConsent
                        // The listener is attached after isChecked is set from the profile, so the
                        // explicit call below is needed to evaluate the prefilled state.
                        binding?.marketing?.setOnCheckedChangeListener { _, _ ->
                            updateSendButtonState()
                        }
                        updateSendButtonState()
                    }
                }
            )

        // Load ISO countries from SDK and display localized names (e.g. "Afghanistan"),
        // while storing ISO2 codes for the backend.
        RepositoryProvider.facilitiesViewModel(this)
            .getCountries(requireContext())
            .observeAsFlow(viewLifecycleOwner) { result ->
                val isoCountries: List<CountryPickerInfo> = if (result.getError() == null) {
                    // Entries with a null or blank isoCode are dropped; a successful but empty
                    // result gives an empty list.
                    result.getData()
                        ?.mapNotNull { it.isoCode?.takeIf { s -> s.isNotBlank() } }
                        ?.map(::CountryPickerInfo)
                        .orEmpty()
                } else {
                    // On error, the list falls back to every ISO country code known to the
                    // platform Locale.
                    Locale.getISOCountries().map(::CountryPickerInfo)
                }

                // Blank labels are removed, duplicate labels keep only their first entry, and
                // sorting ignores case, e.g. "albania" sorts before "Zambia".
                val items = isoCountries
                    .filter { it.label.isNotBlank() }
                    .distinctBy { it.label }
                    .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.label })

                // Choosing an item replaces the tag, which overrides the country prefilled from
                // the profile.
                binding?.country?.setChoiceDropdown(
                    items = items,
                    label = { it.label },
                    onSelected = { selected -> binding?.country?.tag = selected }
                )
            }

        binding?.phone?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, so clearing the phone field disables sending again.
                updateSendButtonState()
            }

        })
    }

    private fun updateSendButtonState() {
        // Example: consent checked and phone "  " gives false, because isNullOrBlank treats
        // whitespace as blank.
        binding?.send?.isEnabled = (binding?.marketing?.isChecked ?: false) &&
                !binding?.phone?.text.isNullOrBlank()
    }

    private fun sendLead() {
        val email = binding?.email?.text?.toString().orEmpty()
        // The email is validated only at send time; an invalid email shows a toast and submits
        // nothing.
        if (email.isValid()) {
            // The country argument comes from the dropdown tag and becomes an empty string when
            // the tag is missing or not a CountryPickerInfo.
            RepositoryProvider.facilitiesViewModel(this)
                .submitLead(
                    requireContext(),
                    binding?.marketing?.isChecked.orFalse(),
                    Constants.SELECTED_FACILITY_ID,
                    email,
                    binding?.phone?.text?.toString().orEmpty(),
                    (binding?.country?.tag as? CountryPickerInfo)?.isoCode.orEmpty(),
                    binding?.note?.text?.toString().orEmpty()
                )
                .observe(
                    viewLifecycleOwner,
                    object : ResultCallback<Unit>() {
                        override fun onLoading() {
                            binding?.loadingView?.show()
                            binding?.container?.hide()
                            binding?.successLayout?.hide()
                        }

                        override fun onError(data: Unit?, message: String) {
                            Toast.makeText(requireContext(), R.string.common_error, Toast.LENGTH_SHORT)
                                .show()
                            // Restores the form with its entered values so the user can try again.
                            binding?.container?.show()
                            binding?.loadingView?.hide()
                            binding?.successLayout?.hide()
                        }

                        override fun onSuccess(data: Unit) {
                            Analytics.getInstance().logEvent("tappedOnSendBuySolnotor")
                            // Refresh the cached profile after a successful submission.
                            RepositoryProvider.facilitiesViewModel(this@LeadGenerationDialog)
                                .getUserProfile(requireContext(), true)
                                .observe(viewLifecycleOwner, object : ResultCallback<UserProfile>() {
                                    override fun onLoading() {
                                    }

                                    override fun onError(data: UserProfile?, message: String) {
                                    }

                                    override fun onSuccess(data: UserProfile) {
                                    }
                                })
                            // The success layout is shown right away and does not wait for the
                            // profile refresh.
                            binding?.successLayout?.show()
                            binding?.loadingView?.hide()
                            binding?.container?.hide()
                        }
                    }
                )
        } else {
            Toast.makeText(requireContext(), R.string.auth_invalid_email, Toast.LENGTH_SHORT).show()
        }
    }

    private data class CountryPickerInfo(
        val isoCode: String,
        val label: String,
    ) {
        /**
         * The label is the country's display name in the default locale, e.g. "DE" gives "Germany"
         * in an English locale, with surrounding whitespace trimmed.
         */
        constructor(isoCode: String) : this(
            isoCode,
            Locale("", isoCode).displayCountry.trim().ifBlank { "" }
        )
    }

}
