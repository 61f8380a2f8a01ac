package loader;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import app.loaders.CachedTaskLoader;
import com.solnotor.mywellness.sdk.android.tg_equipment.localstorage.tgmodel.TGGenericEquipmentItem;
import sync.EquipmentSync;

/**
 * The equipment models the phone knows (stored by EquipmentSync); read from the club service when none are stored
 * yet or when forced. Items are empty when they could not be read.
 */
public class EquipmentLoader extends CachedTaskLoader<EquipmentLoader.Result> {

    public static class Result {
        public List<TGGenericEquipmentItem> items;
    }

    private final boolean force;

    public EquipmentLoader(Context context, boolean force) {
        super(context);
        this.force = force;
    }

    @Override
    public Result loadInBackground() {
        Result r = new Result();
        r.items = force ? Collections.emptyList() : EquipmentSync.stored(getContext());
        if (r.items.isEmpty()) {
            try {
                r.items = EquipmentSync.sync(getContext());
            } catch (Exception e) {
                return r;
            }
        }
        return cache(r);
    }
}
