// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentType.
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

/** A way to pay at checkout; [value] is the type name the payment service uses (cart rules, checkout). */
enum class PaymentType(val value: String) {
    CREDIT_CARD("card"), BANK_ACCOUNT("sepa_debit"), IDEAL("ideal"), BANCONTACT("bancontact")
}
