// Stand-in for the Wear OS data layer (play-services-wearable, not served): keeps the data items
// put on this phone in memory, keyed by path; with no watch paired nothing is sent anywhere.
package com.google.android.gms.wearable;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class DataClient {
    private final Map<String, DataItem> items = new LinkedHashMap<>();

    DataClient() {
    }

    public Task<DataItem> putDataItem(PutDataRequest request) {
        DataItem item = new DataItem(new Uri.Builder().scheme("wear").authority("local").path(request.getPath()).build(),
                request.getDataMap());
        synchronized (items) {
            items.put(request.getPath(), item);
        }
        return Tasks.forResult(item);
    }

    /** The item last put at this path, or null. */
    public DataItem getLocalDataItem(String path) {
        synchronized (items) {
            return items.get(path);
        }
    }
}
