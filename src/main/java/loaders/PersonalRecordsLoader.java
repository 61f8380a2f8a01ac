/*
 * Fetches every record in one request and keeps only those of the kind fixed at construction, so
 * another kind needs another loader. Only a fully built list is passed to cache(); any failure
 * returns null without it.
 */
package loaders;

import android.content.Context;

import app.loaders.CachedTaskLoader;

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
public class PersonalRecordsLoader extends CachedTaskLoader<PersonalRecordsLoader.Result> {

    public static class Result {
        public List<PersonalRecord> records;
    }

    private final RecordKind kind;

    public PersonalRecordsLoader(Context context, RecordKind kind) {
        super(context);
        this.kind = kind;
    }

    @Override
    public Result loadInBackground() {
        try {
            ApiClient api = new ApiClient(getContext());
            // The TypeToken carries the generic element type, so Gson builds a list of
            // PersonalRecord.
            List<PersonalRecord> all = ApiClient.gson.fromJson(api.request("GET", "user/records", null, api.token()),
                    new TypeToken<List<PersonalRecord>>() {}.getType());
            Result r = new Result();
            r.records = new ArrayList<>();
            // Each row's kind is matched against the enum constant's name, and the service's order
            // is kept; no match gives an empty list, not null.
            for (PersonalRecord record : all) if (kind.name().equals(record.getKind())) r.records.add(record);
            return cache(r);
        } catch (Exception e) {
            return null;
        }
    }
}
