/*
 * Registers an async operation that GETs an application's contents of one type from the club
 * service; request() queues it with the application and type as arguments. The reply is written
 * back as JSON under result_contents, and the requested type is echoed in result_content_type.
 */
package request;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import app.network.ApiClient;
import asyncop.AsyncOperationHelper;

/** Asks the club service for an application's contents (videos) of one type. */
public final class ContentRequestHelper {
    public static final String OPERATION = "GetApplicationContentsOp";

    static {
        // Registration happens in the static block, so the class has to be loaded before OPERATION
        // can run.
        AsyncOperationHelper.register(OPERATION, (context, args) -> {
            String app = args.getString("application"), type = args.getString("content_type");
            JsonElement contents = new ApiClient(context).request("GET", "contents?application=" + app + "&type=" + type, null, new ApiClient(context).token());
            Bundle result = new Bundle();
            result.putString("result_contents", new Gson().toJson(contents));
            result.putString("result_content_type", type);
            return result;
        });
    }

    private ContentRequestHelper() {
    }

    public static int request(AsyncOperationHelper helper, String application, String contentType, int requestId) {
        Bundle args = new Bundle();
        args.putString("application", application);
        args.putString("content_type", contentType);
        return helper.execute(OPERATION, args, requestId);
    }
}
