// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.challenges.model.RecordKind:
// the kinds of personal record; the constant name is the "kind" the club service gives each record.
package com.solnotor.mywellness.sdk.android.challenges.model;

public enum RecordKind {
    Run, Walk, Bike, Row, Swim, Strength
}
