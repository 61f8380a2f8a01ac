package com.solnotor.mywellness.model.youractivity.charts;

/** What a trace's x axis is resampled on. */
public enum ResampleType { Time, Distance }
