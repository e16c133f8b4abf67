/*
 * Holds the terms of service text and the time they last changed, as sent by the server.
 */
package com.pelbetra.base.models;

import org.joda.time.DateTime;

public class TermsOfService extends Model {

    private String body;
    private DateTime updatedAt;

    public String getBody() {
        return body;
    }

    public DateTime getUpdatedAt() {
        return updatedAt;
    }
}
