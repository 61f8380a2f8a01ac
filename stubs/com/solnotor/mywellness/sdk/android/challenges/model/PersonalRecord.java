// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.challenges.model.PersonalRecord.
package com.solnotor.mywellness.sdk.android.challenges.model;

public class PersonalRecord {
}
