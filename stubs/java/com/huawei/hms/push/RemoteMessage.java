// Stand-in for Huawei Push Kit's RemoteMessage (HMS not served): a data message built from the
// string extras of a delivered intent. getDataOfMap() is the data map, getData() the same as a
// JSON object string.
package com.huawei.hms.push;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data = new HashMap<>();
    private final String from;

    public RemoteMessage(Bundle bundle) {
        String sender = null;
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (!(value instanceof String)) continue;
                if (key.equals("from")) {
                    sender = (String) value;
                } else {
                    data.put(key, (String) value);
                }
            }
        }
        from = sender;
    }

    public Map<String, String> getDataOfMap() {
        return data;
    }
}
