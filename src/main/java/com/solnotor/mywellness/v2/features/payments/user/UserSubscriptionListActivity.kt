/*
 * Shows the member's subscriptions in a list split into an active and an expired section, each
 * under a header string, and offers a purchase dialog from the toolbar, the empty view or a buy
 * row. retrieveUserSubscriptionList observes the view model's subscription flow. On each
 * successful non-empty emission it groups the items on a background coroutine, then hands a mixed
 * list of headers, items and a buy placeholder to PurchaseAdapter on the main thread. Reloads come
 * from swipe-to-refresh, returns with request code 120, the error dialog's retry and
 * SUBSCRIPTION_CHANGE posts on the EventBus. That subscription is removed in onDestroy.
 */
package com.solnotor.mywellness.v2.features.payments.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.UserSubscriptionsBinding
import app.payments.FeedbackViewModel
import app.ui.extensions.showErrorDialog
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.shared.FacilityBaseActivity
import com.solnotor.mywellness.v2.features.alsalor.ProductPurchasableDialogFragment
import events.EventBus
import app.ui.util.ViewUtils
import resource.dataOrNull
import resource.errorMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.flow.FlowConverter
import app.analytics.Analytics
import decoration.RecyclerDividerDecoration
import decoration.RecyclerSpacingDecoration
import products.ProductInterval
import products.ProductIntervalUtils

class UserSubscriptionListActivity : FacilityBaseActivity() {

    /**
     * The companion named Launcher holds the event key and the intent factory for opening this
     * screen.
     */
    companion object Launcher {

        /** EventBus action posted when the member's subscriptions change. */
        const val SUBSCRIPTION_CHANGE = "UserSubscriptionChange"

        fun createIntent(context: Context): Intent {
            return Intent(context, UserSubscriptionListActivity::class.java)
        }
    }

    /**
     * Kept in a field so the same function instance reaches both subscribe and unsubscribe; the
     * event's string argument is ignored.
     */
    private val changeListener: (String) -> Unit = { retrieveUserSubscriptionList() }
    /**
     * Stays null until onCreateOptionsMenu runs, so a grouping result that arrives earlier leaves
     * the add action untouched.
     */
    private var addMenuItem: MenuItem? = null
    /**
     * Handle for the latest grouping pass. It is cancelled before each new emission is handled and
     * in onDestroy.
     */
    private var groupingJob: Job? = null
    private lateinit var subscriptionAdapter: PurchaseAdapter
    /**
     * Resolved from ViewModelProvider on first access and scoped to this activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(
            FeedbackViewModel::class.java
        )
    }
    private lateinit var binding: UserSubscriptionsBinding

    /**
     * Empties the list and hides the swipe spinner at once; progress during the reload is shown by
     * loadingView instead.
     */
    private fun onRefresh() {
        subscriptionAdapter.setItems(listOf())
        binding.swipeRefresh.isRefreshing = false
        retrieveUserSubscriptionList()
    }

    private fun showAddSubscriptionDialog() {
        val matchFilter = "filter_only_subscription"
        val builder = ProductPurchasableDialogFragment.InfoBundle(
            isPackage = false
        )

        ProductPurchasableDialogFragment.create(
            matchFilter,
            builder
        ).show(supportFragmentManager, "ProductPurchasableDialogFragment")
    }

    /**
     * Logs an analytics event, then opens the detail screen for the subscription's id.
     */
    private fun openExistingSubscription(item: ProductInterval) {
        Analytics.getInstance().logEvent("existingSubscription")
        startActivity(UserSubscriptionActivity.createIntent(this, item.id))
    }

    /**
     * Shows the loading view, then observes the subscription flow with this activity as owner.
     * Every emission hides the loading view at its end, although the grouped list may arrive later
     * from the background job.
     */
    private fun retrieveUserSubscriptionList() {
        ViewUtils.show(binding.loadingView)
        FlowConverter.observe(viewModel.getUserSubscriptions(this), this) { subscriptions ->
                groupingJob?.cancel()

                if (subscriptions.isSuccess) {
                    // A success carrying null data is treated as an empty list.
                    val data = subscriptions.dataOrNull() ?: listOf()
                    if (data.isNotEmpty()) {
                        ViewUtils.hide(binding.emptyView.root)
                        // split into active and expired subscriptions off the main thread
                        groupingJob = CoroutineScope(Dispatchers.Default).launch {
                            // Items count as active when ProductIntervalUtils does not report them
                            // expired.
                            val activeSubs = data.filterNot { item ->
                                ProductIntervalUtils.isExpired(
                                    item
                                )
                            }
                            // minus removes by equality, so every item not in activeSubs lands
                            // here; for example, 5 items with 2 active leave 3 expired.
                            val expiredSubs = data.minus(activeSubs)

                            // Typed as Any because it mixes header strings, ProductInterval items
                            // and a BuyButtonItem.
                            val finalList = mutableListOf<Any>()

                            // The active header always appears; with no active subscription, a buy
                            // row follows it instead of items.
                            if (activeSubs.isNotEmpty()) {
                                finalList.add(getString(R.string.payments_active_subscriptions))
                                finalList.addAll(activeSubs)
                            } else {
                                finalList.add(getString(R.string.payments_active_subscriptions))
                                finalList.add(PurchaseAdapter.BuyButtonItem())
                            }

                            // The expired header is added only when at least one item has expired.
                            if (expiredSubs.isNotEmpty()) {
                                finalList.add(getString(R.string.payments_expire_subscriptions))
                                finalList.addAll(expiredSubs)

                            }

                            // The adapter and menu are touched only after switching back to the
                            // main thread.
                            withContext(Dispatchers.Main) {
                                subscriptionAdapter.setItems(finalList)
                                // The add action is visible only when nothing is active, mirroring
                                // the buy row.
                                addMenuItem?.isVisible = activeSubs.isEmpty()
                            }
                        }

                    } else {
                        // With no subscriptions the list keeps only the active header, and the
                        // empty view with its purchase button is shown.
                        subscriptionAdapter.setItems(listOf(getString(R.string.payments_active_subscriptions)))
                        ViewUtils.show(binding.emptyView.root)
                    }
                } else {
                    // The dialog's retry action repeats the whole load.
                    showErrorDialog(
                        subscriptions.errorMessage(),
                        { retrieveUserSubscriptionList() }

                    )
                }
                // Runs for every emission, success or failure, possibly before the background
                // grouping finishes.
                ViewUtils.hide(binding.loadingView)
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is checked; any result code returned for request 120 triggers a
        // reload.
        if (requestCode == 120) {
            retrieveUserSubscriptionList()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserSubscriptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(
            binding.toolbar.toolbar,
            true
        )
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        subscriptionAdapter = PurchaseAdapter()
        recyclerView.adapter = subscriptionAdapter
        recyclerView.setHasFixedSize(true)
        // The element spacing dimension is applied around items, edges included, with a divider
        // drawn as a second decoration.
        val spacingElement = recyclerView.resources
            .getDimensionPixelSize(R.dimen.element_spacing)
        recyclerView.addItemDecoration(
            RecyclerSpacingDecoration(spacingElement, true, false)
                .setIncludeEdges(true)
        )
        recyclerView.addItemDecoration(
            RecyclerDividerDecoration(this)
        )

        // Tapping an expired subscription does nothing; only active ones open their detail screen.
        subscriptionAdapter.setPurchaseClickListener { item ->
            if (!ProductIntervalUtils.isExpired(item)) {
                openExistingSubscription(item)
            }
        }

        subscriptionAdapter.setBuyClickListener {
            Analytics.getInstance().logEvent("viewSubscription")
            showAddSubscriptionDialog()
        }

        // The empty view's button and the buy row log the same event and open the same dialog.
        binding.emptyView.btnActionSubmitView.setOnClickListener {
            Analytics.getInstance().logEvent("viewSubscription")
            showAddSubscriptionDialog()
        }



        binding.swipeRefresh.setOnRefreshListener { onRefresh() }

        // A post of this action reloads the list.
        EventBus.subscribe(SUBSCRIPTION_CHANGE, changeListener)

        // The first load runs after the adapter and listeners are set, so its results always have
        // somewhere to go.
        retrieveUserSubscriptionList()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_user_subscriptions, menu)
        // Cached so later grouping results can toggle the add action's visibility.
        addMenuItem = menu.findItem(R.id.actionAdd)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the job stops a pending grouping from updating the adapter after destruction;
        // unsubscribing stops event-driven reloads.
        groupingJob?.cancel()
        EventBus.unsubscribe(SUBSCRIPTION_CHANGE, changeListener)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionAdd -> {
                // This toolbar path logs its own event name, distinct from the buy-row and
                // empty-view paths.
                Analytics.getInstance().logEvent("addNewSubscription")
                showAddSubscriptionDialog()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
