/*
 * The home's More tab. It inflates MoreFragmentBinding and takes its menu from an OtherInterface
 * that ReflectionFactory provides. On every onResume and on each pull-to-refresh, load observes
 * three sources: the menu items, the user profile from the activity-scoped FacilitiesViewModel,
 * and the unread count from a fragment-scoped ChallengeViewModel. renderItems rebuilds
 * otherContainer, drawing ITEM entries as arrow rows and CARD_FULL entries as margined cards with
 * a close button, and skipping any other type. Row taps and card dismissals go back to the
 * interface, and onDestroy calls ReflectionFactory.clearOther.
 */
package com.solnotor.mywellness.v2.features.home.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.MoreFragmentBinding
import app.delegates.viewBinding
import app.factory.ReflectionFactory
import app.ui.extensions.ImageLoader
import app.valsavel.FacilitiesViewModel
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface
import com.solnotor.mywellness.v2.features.notifications.NotificationsActivity
import com.solnotor.mywellness.v2.features.user.profile.NewProfileActivity
import com.solnotor.sdk.theme.widget.SolnotorImageView
import com.solnotor.sdk.theme.widget.SolnotorTextView
import extensions.hide
import extensions.show
import notifications.ChallengeViewModel
import resource.ResultCallback

/**
 * The home's More tab: the member's profile header, the notifications entry and the top-level
 * items of the OtherInterface menu. Rows are rendered as SettingsActivity renders them; a tap
 * goes to the interface, which opens the item's screen.
 */
class MoreFragment : Fragment() {

    /**
     * The binding may be null, so every use goes through ?. or an early return.
     */
    private var binding: MoreFragmentBinding? by viewBinding()

    /**
     * Set in onCreateView; every use goes through ?., so while it is null no items load and taps
     * do nothing.
     */
    private var otherInterface: OtherInterface? = null

    // The home's view model, shared with HomeActivity and the bottom bar's profile item.
    private val homeViewModel: FacilitiesViewModel by lazy { ViewModelProvider(requireActivity()).get(FacilitiesViewModel::class.java) }
    /**
     * Scoped to this fragment, unlike homeViewModel, which is shared through the activity.
     */
    private val notificationsViewModel: ChallengeViewModel by lazy { ViewModelProvider(this).get(ChallengeViewModel::class.java) }

    /**
     * One observer instance is passed to observe on each load call.
     */
    private val itemsObserver = object : ResultCallback<List<OtherInterface.OtherItem>>() {
        override fun onLoading() {
            // The spinner is cleared only in renderItems or onError.
            binding?.loadingView?.isRefreshing = true
        }

        override fun onSuccess(data: List<OtherInterface.OtherItem>) {
            renderItems(data)
        }

        override fun onError(data: List<OtherInterface.OtherItem>?, message: String) {
            binding?.loadingView?.isRefreshing = false
        }
    }

    private val profileObserver = object : ResultCallback<UserProfile>() {
        override fun onSuccess(data: UserProfile) {
            binding?.apply {
                // A missing name part is dropped, so "Ana" with no last name shows "Ana" and two
                // missing parts show an empty title.
                textProfileTitle.text = listOfNotNull(data.firstName, data.lastName).joinToString(" ")
                textProfileSubtitle.text = data.email ?: ""
                ImageLoader.load(imageProfile, data.imageUrl, R.drawable.placeholder_avatar)
            }
        }
    }

    // The badge shows only while some notification is unread.
    private val unreadObserver = object : ResultCallback<Int>() {
        override fun onSuccess(data: Int) {
            binding?.textNotifications?.let {
                // The count is written even when it is zero, but the badge is then hidden.
                it.text = data.toString()
                if (data > 0) it.show() else it.hide()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MoreFragmentBinding.inflate(inflater, container, false)
        otherInterface = ReflectionFactory.getOtherInterface(requireContext())

        binding?.apply {
            toolbarTitle.setText(R.string.menu_more)
            // Pull-to-refresh reloads all three sources, just as onResume does.
            loadingView.setOnRefreshListener { load() }
            layoutProfileOther.setOnClickListener { startActivity(NewProfileActivity.createIntent(requireContext())) }
            layoutNotifications.setOnClickListener { NotificationsActivity.launch(requireActivity()) }
        }
        return binding?.root
    }

    /** Back from a menu screen, the profile editor or the inbox: everything is read again. */
    override fun onResume() {
        super.onResume()
        // load observes with viewLifecycleOwner, which exists here because onResume comes after
        // onCreateView.
        load()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared in onDestroy, not onDestroyView, so the call happens once per fragment instance.
        ReflectionFactory.clearOther()
    }

    // HomeActivity forwards the results of the permissions the menu asks for.
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The interface receives the same arguments as this fragment, plus a Context.
        otherInterface?.onRequestPermissionsResult(requireContext(), requestCode, permissions, grantResults)
    }

    private fun load() {
        // The host must be an AppCompatActivity, or the cast throws ClassCastException.
        otherInterface?.getOther(requireActivity() as AppCompatActivity)?.observe(viewLifecycleOwner, itemsObserver)
        homeViewModel.loadUserProfile(requireContext()).observe(viewLifecycleOwner, profileObserver)
        notificationsViewModel.unreadCount(requireContext()).observe(viewLifecycleOwner, unreadObserver)
    }

    private fun renderItems(items: List<OtherInterface.OtherItem>) {
        // Without a binding nothing is drawn and the spinner is left as it was.
        val container = binding?.otherContainer ?: return
        binding?.loadingView?.isRefreshing = false
        // Old rows are removed first, so repeated loads do not stack duplicates.
        container.removeAllViews()

        for (item in items) {
            when (item.type) {
                OtherInterface.Type.ITEM -> {
                    // A null value becomes "", which leaves the subtitle hidden.
                    val viewItem = inflateRow(container, item, item.value ?: "")
                    viewItem.findViewById<SolnotorImageView>(R.id.iconItemOther).setImageResource(R.drawable.ic_arrow_right_new)
                    container.addView(viewItem)
                }
                // A card carries its subtitle in value; its close button hides it for good.
                OtherInterface.Type.CARD_FULL -> {
                    val card = CardView(requireContext())
                    // The card spans the width, with element_spacing as the margin on all four
                    // sides.
                    card.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        val margin = resources.getDimensionPixelSize(R.dimen.element_spacing)
                        setMargins(margin, margin, margin, margin)
                    }
                    val viewItem = inflateRow(card, item, item.value ?: "")
                    viewItem.findViewById<SolnotorImageView>(R.id.iconItemOther).apply {
                        setImageResource(R.drawable.ic_close)
                        // The interface gets the card view itself and the item id, so it can act
                        // on that card.
                        setOnClickListener { otherInterface?.onCardDismiss(requireContext(), card, item.id) }
                    }
                    card.addView(viewItem)
                    container.addView(card)
                }
                else -> {}
            }
        }
    }

    private fun inflateRow(parent: ViewGroup, item: OtherInterface.OtherItem, subtitle: String): View {
        val viewItem = layoutInflater.inflate(R.layout.item_other, parent, false)
        viewItem.findViewById<SolnotorTextView>(R.id.textItemOther).text = item.title
        // An icon of 0 means no left icon, so the layout's own image stays.
        if (item.icon != 0) {
            viewItem.findViewById<SolnotorImageView>(R.id.iconItemLeft).setImageResource(item.icon)
        }
        // A blank subtitle leaves textSubItemOther at the layout's own visibility.
        if (subtitle.isNotBlank()) {
            viewItem.findViewById<SolnotorTextView>(R.id.textSubItemOther).apply {
                text = subtitle
                visibility = View.VISIBLE
            }
        }
        // Each row forwards its item id, including a card row tapped outside its close icon.
        viewItem.setOnClickListener {
            otherInterface?.onOtherItemClicked(requireActivity() as AppCompatActivity, item.id)
        }
        return viewItem
    }
}
