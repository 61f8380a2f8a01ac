package loaders;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.google.gson.reflect.TypeToken;
import com.solnotor.mywellness.sdk.android.challenges.model.PersonalRecord;
import com.solnotor.mywellness.sdk.android.challenges.model.RecordKind;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiClient;

/**
 * Loads the member's personal records of one kind from the club service (GET user/records, best
 * first). Delivers null when the records cannot be read.
 */
public class PersonalRecordsLoader extends AsyncTaskLoader<PersonalRecordsLoader.Result> {

    public static class Result {
        public List<PersonalRecord> records;
    }

    private final RecordKind kind;
    private Result result;

    public PersonalRecordsLoader(Context context, RecordKind kind) {
        super(context);
        this.kind = kind;
    }

    @Override
    protected void onStartLoading() {
        if (result != null) deliverResult(result);
        if (takeContentChanged() || result == null) forceLoad();
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();
        result = null;
    }

    @Override
    public Result loadInBackground() {
        try {
            ApiClient api = new ApiClient(getContext());
            List<PersonalRecord> all = ApiClient.gson.fromJson(api.request("GET", "user/records", null, api.token()),
                    new TypeToken<List<PersonalRecord>>() {}.getType());
            Result r = new Result();
            r.records = new ArrayList<>();
            for (PersonalRecord record : all) if (kind.name().equals(record.getKind())) r.records.add(record);
            return result = r;
        } catch (Exception e) {
            return null;
        }
    }
}
