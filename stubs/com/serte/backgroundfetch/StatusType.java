// Stand-in for com.serte.backgroundfetch.StatusType, the outcome of a background request.
package com.serte.backgroundfetch;

public enum StatusType {
    NO_ERRORS,
    ERROR
}
