// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.apis.client.pay.model.Customer.
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

/** The member as a customer of the facility's payment-provider account. */
data class Customer(val id: String = "")
