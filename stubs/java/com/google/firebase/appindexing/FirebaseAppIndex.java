// Stand-in for Firebase App Indexing (not served): there is no on-device search index here, so an
// update only keeps the documents in memory and reports success.
package com.google.firebase.appindexing;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FirebaseAppIndex {
    private static FirebaseAppIndex instance;
    private final List<Indexable> indexed = new ArrayList<>();

    private FirebaseAppIndex() {
    }

    public static synchronized FirebaseAppIndex getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAppIndex();
        }
        return instance;
    }

    public Task<Void> update(Indexable... indexables) {
        synchronized (indexed) {
            indexed.addAll(Arrays.asList(indexables));
        }
        return Tasks.forResult(null);
    }
}
