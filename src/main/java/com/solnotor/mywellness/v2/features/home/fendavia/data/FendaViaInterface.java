/*
 * A contract for the home's facility area. It supplies tile fragments and their Tile descriptions
 * as LiveData of Resource, and the data each tile shows. It also receives the taps made inside
 * tiles. Loading and refreshing return nothing, while the data calls return LiveData.
 */
package com.solnotor.mywellness.v2.features.home.fendavia.data;

import android.content.Context;
import android.net.Uri;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import app.factory.BaseInterface;
import app.home.base.FendaViaFragment;
import cmsmodel.EquipmentAvailability;
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge;
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgram;
import facilitymodel.FeaturedClass;
import facilitymodel.WodItem;
import java.util.List;
import resource.Resource;
import usermodel.LeaderboardData;
import usermodel.Tile;

/** The facility area (home tiles): the tiles as fragments, their data and their actions. */
public interface FendaViaInterface extends BaseInterface {
    /**
     * Each tile fragment is generic in its own data type, left open here as a wildcard.
     */
    LiveData<Resource<List<FendaViaFragment<?>>>> getFendaViaTiles();
    LiveData<Resource<List<Tile>>> getFendaViaTilesInfo();
    /**
     * forceFetch is the caller's way to ask for fresh data rather than what is already held.
     */
    void loadFendaViaTiles(Context context, boolean forceFetch);
    /**
     * Maps one Tile description to the fragment that displays it.
     */
    FendaViaFragment<?> getFendaViaFragment(Context context, Tile tile);
    void onRefresh(Context context);
    void onInfoActionClicked(Context context, String id);
    void onInfoActionDismissClicked(Context context, String id);
    void onInfoFragmentClicked(FragmentActivity activity, String id);
    /**
     * The facility's training-app access link, as a String Resource.
     */
    LiveData<Resource<String>> getTgAppAccessLinkByFacility(Context context);
    void onFacilityTitleClicked(Context context);
    /**
     * The tile data getters follow one shape: a Context plus forceFetch in, LiveData of Resource
     * out.
     */
    LiveData<Resource<List<EquipmentAvailability>>> getEquipmentAvailabilities(Context context, boolean forceFetch);
    LiveData<Resource<List<TrainingProgram>>> getSuggestedPrograms(Context context, boolean forceFetch);
    LiveData<Resource<List<FeaturedClass>>> getFeaturedClasses(Context context, boolean forceFetch);
    LiveData<Resource<List<Challenge>>> getSuggestedChallenges(Context context, boolean forceFetch);
    LiveData<Resource<List<WodItem>>> getWods(Context context, boolean forceFetch);
    LiveData<Resource<LeaderboardData>> getLeaderboard(Context context, boolean forceFetch);
    /**
     * The tap handlers below that take a FragmentActivity, rather than a Context, get the activity
     * itself.
     */
    void onClassTimetableClicked(FragmentActivity activity, String title, String type);
    void onDynamicLinkAvailable(Context context, Uri uri);
    void onPromotionalPicturesInfoClicked(Context context);
    void onPromotionalPicturesClicked(Context context, String image);
    void onThirdPartyAccessCodeClicked(FragmentActivity activity, String title, String description, String facilityId);
    /**
     * The tapped suggested program is passed whole, together with its title.
     */
    void onSuggestedProgramClicked(FragmentActivity activity, String title, TrainingProgram program);
}
