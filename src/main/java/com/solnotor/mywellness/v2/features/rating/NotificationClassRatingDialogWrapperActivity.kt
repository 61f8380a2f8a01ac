package com.solnotor.mywellness.v2.features.rating

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.home.BaseActivity
import com.solnotor.mywellness.v2.features.rating.model.InfoBundle

/** Hosts the class rating sheet opened from a notification; closes with the sheet. */
class NotificationClassRatingDialogWrapperActivity : BaseActivity() {

    companion object {
        private const val EXTRA_INFO = "extra_info_bundle"
        private const val EXTRA_NOTIFICATION_ID = "extra_notification_id"

        fun createIntent(context: Context, info: InfoBundle, notificationId: Int): Intent =
            Intent(context, NotificationClassRatingDialogWrapperActivity::class.java)
                .putExtra(EXTRA_INFO, info)
                .putExtra(EXTRA_NOTIFICATION_ID, notificationId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION") val info = intent.getParcelableExtra<InfoBundle>(EXTRA_INFO) ?: return finish()
        androidx.core.app.NotificationManagerCompat.from(this).cancel(intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0))
        for (key in listOf(RatingBottomSheetFragment.KEY_CONTINUE, RatingBottomSheetFragment.KEY_CANCEL))
            supportFragmentManager.setFragmentResultListener(key, this) { _, _ -> finish() }
        if (savedInstanceState == null) RatingBottomSheetFragment.factory.create(info).show(supportFragmentManager, "classRating")
    }
}
