/*
 * Holds a tag's text and its latest user, and shows the tag with a leading #.
 */
package com.pelbetra.base.models;

/**
 * A hashtag, without its "#", and the last user who used it.
 */
public class Hashtag extends Model {

    public String tag;
    public User latestUser;

    public String getDisplayTag() {
        // A null tag gives "#null".
        return "#" + tag;
    }
}
