package com.solnotor.mywellness.v2.features.facility.find

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.mywellness.facilitycode.joinIntent
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import facilityapi.FacilityApiClient
import facilityrepository.FacilityRepository
import resource.ResultCallback

/** The facilities the user can join; choosing one opens the join screen. */
class FindFacilityMapActivity : AppCompatActivity() {
    lateinit var list: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = ListView(this)
        setContentView(list)
        FacilityRepository(FacilityApiClient(this), FacilityStorage(this)).getFacilities()
            .observe(this, object : ResultCallback<List<Facility>>() {
                override fun onSuccess(data: List<Facility>) {
                    list.adapter = ArrayAdapter(this@FindFacilityMapActivity, android.R.layout.simple_list_item_1, data.map { it.name })
                    list.setOnItemClickListener { _, _, position, _ ->
                        data[position].id?.let { startActivity(joinIntent(this@FindFacilityMapActivity, it)) }
                    }
                }
            })
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, FindFacilityMapActivity::class.java)

        @JvmStatic
        fun createIntent(context: Context, closeable: Boolean): Intent = newIntent(context).putExtra("args_closeable", closeable)
    }
}
