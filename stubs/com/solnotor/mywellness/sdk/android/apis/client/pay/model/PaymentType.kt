// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentType.
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

enum class PaymentType { CARD, BANK }
