package com.solnotor.mywellness.payments.local

import android.content.Context
import storage.BaseStorage

/** Payment state kept on the device (the same file as PaymentUtils). */
class PaymentsStorage(context: Context) : BaseStorage(context, "Payment")
