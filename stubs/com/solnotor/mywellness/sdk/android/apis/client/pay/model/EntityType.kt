// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.apis.client.pay.model.EntityType.
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

/** What a product gives access to. */
enum class EntityType { Class, Service, Content }
