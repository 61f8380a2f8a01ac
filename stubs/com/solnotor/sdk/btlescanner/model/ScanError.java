// Stand-in for the maker's BLE scanner SDK enum com.solnotor.sdk.btlescanner.model.ScanError: why a scan could not start.
package com.solnotor.sdk.btlescanner.model;

public enum ScanError { BLUETOOTH_OFF, PERMISSION_DENIED, NOT_SUPPORTED, NO_LOCATION_PERMISSION, LOCATION_OFF, NO_BLUETOOTH_PERMISSION, NO_BLUETOOTH_LE, UNKNOWN }
