// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.Filters
// (also named WizardFilters): the options of each training-program wizard step, from the club.
package com.solnotor.mywellness.sdk.android.training.model;

import java.util.ArrayList;
import java.util.List;

public class Filters {
    private List<String> frequencies = new ArrayList<>();
    private List<String> durations = new ArrayList<>();
    private List<String> levels = new ArrayList<>();
    /** Goal step options: wellness, sport, then the aspirations choice. */
    private List<String> goals = new ArrayList<>();
    /** The sports offered after "sport" is chosen. */
    private List<SportModel> sports = new ArrayList<>();
    /** The wellness goals offered after "wellness" is chosen. */
    private List<SportModel> wellness = new ArrayList<>();

    public List<String> getFrequencies() { return frequencies; }
    public List<String> getDurations() { return durations; }
    public List<String> getLevels() { return levels; }
    public List<String> getGoals() { return goals; }
    public List<SportModel> getSports() { return sports; }
    public List<SportModel> getWellness() { return wellness; }
}
