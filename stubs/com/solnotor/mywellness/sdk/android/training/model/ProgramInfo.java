// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.ProgramInfo.
package com.solnotor.mywellness.sdk.android.training.model;

/** One exercise of a workout program. */
public class ProgramInfo {
    private String name, equipment, pictureUrl, videoUrl;

    public String getName() { return name; }
    public String getEquipment() { return equipment; }
    public String getPictureUrl() { return pictureUrl; }
    public String getVideoUrl() { return videoUrl; }
}
