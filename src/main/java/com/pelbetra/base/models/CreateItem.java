/*
 * Holds a picked media file with the type and MIME string given at construction. The fields are
 * set only there, so an item never changes after it is created.
 */
package com.pelbetra.base.models;

import java.io.File;

/**
 * A media file picked for a new post, with its MIME type.
 */
public class CreateItem {

    public enum Type {
        BODY
    }

    private Type type;
    private File file;
    private String mime;

    public CreateItem(Type type, File file, String mime) {
        this.type = type;
        this.file = file;
        this.mime = mime;
    }

    public Type getType() {
        return type;
    }

    public File getFile() {
        return file;
    }

    public String getMime() {
        return mime;
    }
}
