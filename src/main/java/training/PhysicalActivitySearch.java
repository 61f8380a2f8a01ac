package training;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import app.network.ApiClient;
import app.network.ApiException;
import errors.ApiError;
import asyncop.AsyncOperationHelper;

/**
 * The exercise and equipment searches of the add-exercise screens, run through AsyncOperationHelper under their
 * operation names. Each asks the club service for one page (args "from"/"to", 1-based inclusive)
 * and returns "items" (JSON list of exercises or equipment) and "total_count" (all matches).
 */
public final class PhysicalActivitySearch {
    private static final String PREFIX = "com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.";
    public static final String BY_EQUIPMENT = PREFIX + "SEARCH_PHYSICAL_ACTIVITIES_BY_EQUIPMENT";
    public static final String BY_EQUIPMENT_N_ATTR = PREFIX + "SEARCH_PHYSICAL_ACTIVITIES_BY_EQUIPMENT_FOR_USER_REQUEST";
    public static final String BY_EQUIPMENT_TYPE = PREFIX + "SEARCH_PHYSICAL_ACTIVITIES_BY_EQUIPMENT_TYPE";
    public static final String BY_GROUP = PREFIX + "SEARCH_PHYSICAL_ACTIVITIES_BY_GROUP";
    public static final String BY_TEXT = PREFIX + "SEARCH_PHYSICAL_ACTIVITIES_BY_TEXT";
    public static final String RECENT = PREFIX + "GET_RECENT_PHYSICAL_ACTIVITIES";
    public static final String EQUIPMENT_TYPES = PREFIX + "GET_EQUIPMENT_TYPES";
    public static final String EQUIPMENTS_BY_TYPE = PREFIX + "GET_EQUIPMENTS_BY_TYPE";
    /** One exercise with its prescription, ready to be added: "res_result_json_string" or "errors_json_string". */
    public static final String NEW_USER_PHYSICAL_ACTIVITY = PREFIX + "NEW_USER_PHYSICAL_ACTIVITY";

    static {
        register(BY_EQUIPMENT, "training/exercises", "equipment_id", "equipmentId");
        register(BY_EQUIPMENT_N_ATTR, "training/exercises", "equipment_n_attr", "equipmentNAttr");
        register(BY_EQUIPMENT_TYPE, "training/exercises", "equipment_type", "equipmentType");
        register(BY_GROUP, "training/exercises", "body_part", "bodyPart", "macro_group", "macroGroup");
        register(BY_TEXT, "training/exercises", "query", "q");
        register(RECENT, "training/exercises/recent");
        register(EQUIPMENT_TYPES, "training/equipmenttypes", "equipment_group", "group");
        register(EQUIPMENTS_BY_TYPE, "training/equipments", "body_part", "bodyPart", "macro_group", "macroGroup");
        AsyncOperationHelper.register(NEW_USER_PHYSICAL_ACTIVITY, (context, args) -> {
            Bundle result = new Bundle();
            try {
                ApiClient api = new ApiClient(context);
                StringBuilder url = new StringBuilder("training/exercises/").append(URLEncoder.encode(String.valueOf(args.getString("physical_activity_id")), StandardCharsets.UTF_8)).append("?x=1");
                appendParam(url, "facilityId", args.getString("facility_id"));
                // Handed over in plain Gson's own form, which is how the screen reads it back.
                result.putString("res_result_json_string", new Gson().toJson(ApiClient.gson.fromJson(api.request("GET", url.toString(), null, api.token()), com.solnotor.mywellness.sdk.android.training.model.PhysicalActivityResponse.class)));
            } catch (ApiException e) {
                result.putString("errors_json_string", new Gson().toJson(Collections.singletonList(new ApiError(e.getMessage()))));
            }
            return result;
        });
    }

    private PhysicalActivitySearch() {
    }

    /** Makes sure the operations are registered (loading this class registers them). */
    public static void register() {
    }

    /** argAndParam: pairs of (argument key, query parameter); absent arguments are left out. */
    private static void register(String operation, final String path, final String... argAndParam) {
        AsyncOperationHelper.register(operation, (context, args) -> {
            // Without from/to the service answers every match.
            StringBuilder url = new StringBuilder(path).append("?from=").append(args.getInt("from", 1));
            if (args.containsKey("to")) url.append("&to=").append(args.getInt("to"));
            appendParam(url, "facilityId", args.getString("facility_id"));
            for (int i = 0; i < argAndParam.length; i += 2) {
                Object value = args.get(argAndParam[i]);
                appendParam(url, argAndParam[i + 1], value == null ? null : String.valueOf(value));
            }
            ApiClient api = new ApiClient(context);
            JsonObject page = api.request("GET", url.toString(), null, api.token()).getAsJsonObject();
            Bundle result = new Bundle();
            result.putString("items", page.getAsJsonArray("items").toString());
            result.putInt("total_count", page.get("total_count").getAsInt());
            return result;
        });
    }

    private static void appendParam(StringBuilder url, String name, String value) {
        if (value == null || value.isEmpty()) return;
        url.append('&').append(name).append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8));
    }
}
