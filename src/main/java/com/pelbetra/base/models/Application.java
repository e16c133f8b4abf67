/*
 * Read-only holder of an application's authorization string as the server sends it.
 */
package com.pelbetra.base.models;

/**
 * A community's client application; its authorization is the header value used to obtain client
 * credentials for that community.
 */
public class Application {

    private String authorization;

    public String getAuthorization() {
        return authorization;
    }
}
