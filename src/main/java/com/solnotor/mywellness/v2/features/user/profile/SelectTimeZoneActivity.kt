/*
 * Shows a searchable list of time zones and hands the tapped one back to the caller. createIntent
 * stores the current time zone id under "id"; onCreate reads it, fetches the time zones from the
 * repository and builds items that compare against it. Search text narrows the list to names
 * starting with the typed text, ignoring case. Choosing an item finishes with RESULT_OK and the
 * chosen id under the same "id" key.
 */
package com.solnotor.mywellness.v2.features.user.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SelectItemBinding
import app.home.BaseActivity
import app.player.PlayerLibraryInfo
import app.ui.extensions.tintSearchViewIcons
import localization.Timezone
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import api.ChallengeApi
import resource.ResultCallback
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter as ItemAdapter
import selection.TimezoneItem
import app.repository.UserRepository2 as UserRepository

class SelectTimeZoneActivity : BaseActivity() {

    /**
     * Id of the current time zone from the launching intent, 0 if none was passed; it only decides
     * which item is shown as selected.
     */
    private var selectedId: Int = 0
    private lateinit var binding: SelectItemBinding
    private val adapter = ItemAdapter<TimezoneItem>()
    private lateinit var searchView: SearchView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelectItemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbarDefaultTint(binding.toolbarBinding.toolbar, true, true, true)

        selectedId = intent.getIntExtra("id", 0)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator?.apply {
            addDuration = 350L
            removeDuration = 350L
            changeDuration = 350L
            moveDuration = 350L
        }
        // Keeps a time zone only when its name begins with the typed text, ignoring case; an empty
        // query matches every name.
        adapter.itemFilter.withFilterPredicate { item, constraint ->
            (item.timezone.name.startsWith(constraint.toString(), true))
        }
        // Replies under the same "id" key the caller used to pass the current value, then closes
        // the picker.
        adapter.withOnClickListener(onItemSelected@{ _, _, item, _ ->
            setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("id", item.timezone.id)
            )
            finish()
            return@onItemSelected true
        })

        UserRepository(this, UserStorage(this), ChallengeApi(this, PlayerLibraryInfo))
            .getTimeZones()
            .observe(this, object : ResultCallback<List<Timezone>>() {
                // A list that comes with an error is still displayed; showError runs only when no
                // data came back at all.
                override fun onError(data: List<Timezone>?, message: String) {
                    if (data != null) onSuccess(data) else showError()
                }

                override fun onSuccess(data: List<Timezone>) {
                    adapter.setNewList(
                            TimezoneItem.createItems(data, selectedId)
                    )
                }
            })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        searchView = menu.findItem(R.id.search).actionView as SearchView
        searchView.tintSearchViewIcons()
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean = false
            // The filter runs on every text change rather than on submit, so the list updates as
            // the user types.
            override fun onQueryTextChange(s: String): Boolean {
                adapter.filter(s)
                return false
            }
        })
        return true
    }

    /**
     * The home button finishes without a result, which the caller sees as cancelled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Stores the selection under "id", matching the key onCreate reads and the key used in the
         * reply.
         */
        fun createIntent(context: Context, selectedId: Int): Intent {
            return Intent(context, SelectTimeZoneActivity::class.java).putExtra("id", selectedId)
        }
    }
}
