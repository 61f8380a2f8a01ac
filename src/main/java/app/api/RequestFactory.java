/*
 * Creates API request objects that all share the Context held here and the ApiClient singleton.
 * One instance lives in a static field and is built on the first getInstance call; its constructor
 * also reads an account and its key through AccountHelper. Each create method takes an Account
 * from the caller and passes it straight to a new request, so nothing is cached between calls.
 */
package app.api;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.fijisportclub.R;

import core.GenericRequest;

import app.network.ApiClient;

import user.TokenRequest;
import user.UserRequest;

import session.AppRequest;
import session.PairedRequest;

import app.account.AccountHelper;

public class RequestFactory {

    private Account account;
    private String accountKey;
    private Context context;

    /**
     * Set by the first getInstance call and never cleared, so the Context given then is the one
     * every later request is built with.
     */
    private static RequestFactory instance;

    private RequestFactory(Context context) {
        this.context = context;
        this.account = AccountHelper.getAccount(this.context);
        this.accountKey = AccountHelper.getAccountKey(this.context, this.account);

    }

    /**
     * Synchronized so two threads calling at once cannot both build an instance; later calls
     * ignore their context argument.
     */
    public static synchronized RequestFactory getInstance(Context context) {
        if (instance == null) instance = new RequestFactory(context);
        return instance;
    }

    public TokenRequest createTokenRequest(String requestTag, Account account) {
        TokenRequest tokenRequest = new TokenRequest(context, ApiClient.getInstance(), null, requestTag, account);
        return tokenRequest;
    }

    public UserRequest createUserRequest(String requestTag, Account account) {
        UserRequest userRequest = new UserRequest(context, ApiClient.getInstance(), null, requestTag, account);
        return userRequest;
    }

    public AppRequest createAppRequest(Account account) {
        // The app id is read from a string resource, so it is fixed by the build rather than
        // supplied by the caller.
        String appId = context.getString(R.string.mywellness_app_id);
        AppRequest appRequest = new AppRequest(context, ApiClient.getInstance(), null, appId, account);
        return appRequest;
    }

    public PairedRequest createPairedRequest(String connectionId, String sessionId, Account account) {
        PairedRequest pairedRequest = new PairedRequest(context, ApiClient.getInstance(), connectionId, sessionId, account);
        return pairedRequest;
    }

    public FacilityService createFacilityService(String requestTag, String facilityId, Account account) {
        return new FacilityService(context, ApiClient.getInstance(), facilityId, account);
    }

    public GenericRequest createGenericRequest(String requestTag, Account account) {
        GenericRequest genericRequest = new GenericRequest(context, ApiClient.getInstance(), null, requestTag, account);
        return genericRequest;
    }
}
