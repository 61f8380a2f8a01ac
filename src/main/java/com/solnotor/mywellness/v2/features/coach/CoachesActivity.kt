package com.solnotor.mywellness.v2.features.coach

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.home.BaseActivity
import app.network.resourceLiveData
import com.solnotor.mywellness.fijisportclub.R
import model.Coach
import resource.ResultCallback
import userapi.UserApiClient

/** The member's coaches, one name a line (opened from coach notifications). */
class CoachesActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, CoachesActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(list)
        setTitle(R.string.mymovement_coaches)
        resourceLiveData { UserApiClient(this).getCoaches(null) }.observe(this, object : ResultCallback<List<Coach>>() {
            override fun onSuccess(data: List<Coach>) =
                data.forEach { coach -> list.addView(TextView(this@CoachesActivity).apply { text = "${coach.firstName} ${coach.lastName}".trim() }) }

            override fun onError(data: List<Coach>?, message: String) = showError()
        })
    }
}
