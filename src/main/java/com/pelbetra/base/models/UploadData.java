/*
 * Holds a queued upload's target ids, its text and its direct URLs as public fields.
 */
package com.pelbetra.base.models;

import java.util.List;

/**
 * A queued post or chat upload, kept in preferences until it is sent. uuid identifies the upload
 * to the server.
 */
public class UploadData {

    public String uuid;
    public String userId;
    public String groupId;
    public String parentId;
    public String title;
    public String body;
    /**
     * Has no default list, so it stays null until it is assigned.
     */
    public List<String> directURLs;
}
