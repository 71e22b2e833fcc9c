// Stand-in for Firebase App Indexing (not served): builds a note document (name, text, url).
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Indexable;

public class NoteDigitalDocumentBuilder {
    private String name;
    private String text;
    private String url;

    NoteDigitalDocumentBuilder() {
    }

    public NoteDigitalDocumentBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public NoteDigitalDocumentBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public NoteDigitalDocumentBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Builds even when name or url is unset, whereas the SDK's build requires both.
     */
    public Indexable build() {
        final String n = name, t = text, u = url;
        return new Indexable() {
            @Override
            public String toString() {
                return "Note{name=" + n + ", text=" + t + ", url=" + u + "}";
            }
        };
    }
}
