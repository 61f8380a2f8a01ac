package request;

import android.os.Bundle;

import java.util.List;

import activityops.DeleteActivityOp;
import asyncop.AsyncOperationHelper;
import config.Constants;

/**
 * Marks a row of a circuit round done in the current workout session (the swipe on an added row),
 * with the existing MARK_PHYSICAL_ACTIVITY_AS_DONE operation. The row's round and place in the
 * round travel in the operation's arguments (args_round_index, args_position_in_round).
 */
public final class MarkActivityRequests {

    static {
        try {
            // Registers the operation (DeleteActivityOp's static block).
            Class.forName(DeleteActivityOp.class.getName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private MarkActivityRequests() {
    }

    /** Marks the first of ids (the row's activity id) done. */
    public static int send(AsyncOperationHelper helper, List<String> ids, int roundIndex, int positionInRound) {
        Bundle args = new Bundle();
        args.putString("session_id", Constants.sessionId);
        args.putString("id", ids.get(0));
        args.putInt("args_round_index", roundIndex);
        args.putInt("args_position_in_round", positionInRound);
        return helper.execute(DeleteActivityOp.OPERATION, args);
    }
}
