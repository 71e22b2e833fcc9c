// Stand-in for Firebase App Indexing (not served): a document to put in the on-device index.
package com.google.firebase.appindexing;

public interface Indexable {
}
