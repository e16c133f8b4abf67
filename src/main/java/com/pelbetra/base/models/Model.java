/*
 * Base class that gives each server model its string id, along with an empty hook that subclasses
 * may override after deserialization.
 */
package com.pelbetra.base.models;

/**
 * Base of the server-backed models: every one carries the server's string id.
 */
public abstract class Model {

    public String id;

    /**
     * Leaves id null until it is set.
     */
    public Model() {
    }

    public Model(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Called once Gson has filled the fields in, so a model can flatten nested structures into its
     * own fields.
     */
    public void onDeserialize() {
    }
}
