/*
 * Loads a facility's public profile as a background operation and returns the outcome in a new
 * Bundle. The facility id is resolved from the input bundle, then from
 * Constants.SELECTED_FACILITY_ID, then from the chain_id string resource. The facility service is
 * then called with a third-party-login input for the configured domain. On success the bundle
 * holds the user id and the profile as JSON; otherwise it holds the errors as JSON, or an empty
 * errors string.
 */
package app.facility.profile;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.service.facility.input.FacilityInputBuilder;

import java.io.IOException;

import app.account.AccountHelper;
import config.Constants;
import app.api.RequestFactory;
import app.network.ApiResponse;
import app.task.BackgroundOperation;

/**
 * Fetches the facility public profile and puts it, or the errors, into the result bundle.
 */
public class FacilityProfileFetcher extends BackgroundOperation {
    @Override
    public Bundle run(Context context, Bundle bundle) {
        Bundle resultBundle = new Bundle();

        Account account = AccountHelper.getAccount(context);
        String userId = AccountHelper.getUserId(context, account);
        // Each fallback applies only when the previous source gave null or an empty string.
        String facilityId = bundle.getString("args_facility_id");
        if (TextUtils.isEmpty(facilityId)) {
            facilityId = Constants.SELECTED_FACILITY_ID;
        }
        if (TextUtils.isEmpty(facilityId)) {
            facilityId = context.getString(R.string.chain_id);
        }

        try {
            ApiResponse response = RequestFactory.getInstance(context)
                    .createFacilityService(null, facilityId, account)
                    .getPublicProfile(new FacilityInputBuilder().withDomain(context.getString(R.string.third_party_login_domain)).withThirdPartyLogin(true));

            // Data takes priority, so a response that carries both data and errors is reported as
            // a success.
            if (response.getData() != null) {
                resultBundle.putString("result_user_id", userId);
                resultBundle.putString("result_facility_profile", new Gson().toJson(response.getData()));
            } else if (response.getErrors() != null) {
                resultBundle.putString("errors", new Gson().toJson(response.getErrors()));
            } else {
                // An empty errors value still marks the call as failed when the response has
                // neither data nor errors.
                resultBundle.putString("errors", "");
            }
        }  catch (IOException e) {
            // On an IOException the stack trace is printed and the bundle is returned with none of
            // the result or error keys.
            e.printStackTrace();
        }

        return resultBundle;
    }
}
