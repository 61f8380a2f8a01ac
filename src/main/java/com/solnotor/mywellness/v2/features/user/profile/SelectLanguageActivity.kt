/*
 * Shows a searchable list of languages and returns the one the user taps to the calling activity.
 * The caller passes the current language id in the "id" extra through createIntent; onCreate reads
 * it, loads the languages from the repository and builds list items marked against that id. Typing
 * in the toolbar search view narrows the list by name prefix. A tap sets RESULT_OK with the chosen
 * id under the same "id" key and finishes.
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
import localization.Language
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import api.ChallengeApi
import resource.ResultCallback
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter as ItemAdapter
import selection.LanguageItem
import app.repository.UserRepository2 as UserRepository

class SelectLanguageActivity : BaseActivity() {

    /**
     * Id of the current language, read from the launching intent and 0 when the extra is absent;
     * used only to mark the matching item when the list is built.
     */
    private var selectedId: Int = 0
    private lateinit var binding: SelectItemBinding
    private val adapter = ItemAdapter<LanguageItem>()
    private lateinit var searchView: SearchView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelectItemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbarDefaultTint(binding.toolbarBinding.toolbar, true, true, true)

        selectedId = intent.getIntExtra("id", 0)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator?.apply {
            addDuration = 350L
            removeDuration = 350L
            moveDuration = 350L
            changeDuration = 350L
        }
        // Case-insensitive prefix test on the language name, so typing "en" keeps "English" but
        // drops a name that only contains "en" later on.
        adapter.itemFilter.withFilterPredicate { item, constraint ->
            (item.language.name.startsWith(constraint.toString(), true))
        }
        // The result reuses the "id" key that createIntent uses for input, so callers read the
        // answer with the same key they sent; returning true consumes the click.
        adapter.withOnClickListener(onItemSelected@{ _, _, item, _ ->
            setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("id", item.language.id)
            )
            finish()
            return@onItemSelected true
        })

        UserRepository(this, UserStorage(this), ChallengeApi(this, PlayerLibraryInfo))
            .getLanguages()
            .observe(this, object : ResultCallback<List<Language>>() {
                // Data delivered together with an error is still shown as a normal list; only an
                // error with no data falls back to showError.
                override fun onError(data: List<Language>?, message: String) {
                    if (data != null) onSuccess(data) else showError()
                }

                override fun onSuccess(data: List<Language>) {
                    adapter.setNewList(
                            LanguageItem.createItems(data, selectedId)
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
            // Every keystroke reapplies the prefix filter; returning false leaves the search
            // view's default handling in place.
            override fun onQueryTextChange(s: String): Boolean {
                adapter.filter(s)
                return false
            }
        })
        return true
    }

    /**
     * Closing through the toolbar home button never calls setResult, so the caller receives a
     * cancelled result and keeps its old language.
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
         * Puts the current selection under the "id" key that onCreate reads back.
         */
        fun createIntent(context: Context, selectedId: Int): Intent {
            return Intent(context, SelectLanguageActivity::class.java).putExtra("id", selectedId)
        }
    }
}
