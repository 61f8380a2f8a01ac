package com.solnotor.mywellness.v2.data.calendar.local

import android.content.Context
import storage.BaseStorage

/** The timetable filters the member picked. */
class FiltersStorage(context: Context) : BaseStorage(context, "calendar_filters")
