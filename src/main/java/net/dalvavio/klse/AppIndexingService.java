/*
 * Background IntentService that, on each intent it handles, builds a fixed list of Firebase App
 * Indexing entries and pushes them with FirebaseAppIndex.update. The list holds one note-document
 * entry with a set name, text and web address. The list is copied into an array because update
 * takes Indexable varargs.
 */
package net.dalvavio.klse;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Indexables;

import java.util.ArrayList;
import java.util.List;

public class AppIndexingService extends IntentService {

    /**
     * Android creates a manifest-declared service through this no-argument constructor; the string
     * names the worker thread.
     */
    public AppIndexingService() {
        super("AppIndexingService");
    }

    public AppIndexingService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        List<Indexable> stocks = new ArrayList<Indexable>();
        stocks.add(Indexables.noteDigitalDocumentBuilder()
                .setName("DNEX Stock")
                .setText("DNEX Testing")
                .setUrl("http://www.stockscreener.example/v2/stocks/view/6947")
                .build());

        if (stocks.size() > 0) {
            Indexable[] array = new Indexable[stocks.size()];
            array = stocks.toArray(array);
            FirebaseAppIndex.getInstance(getApplicationContext()).update(array);
        }
    }
}
