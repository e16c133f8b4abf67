/*
 * Holds one translated text under its key and lang, all as public fields.
 */
package com.pelbetra.base.models;

/**
 * A community text under its key in one language (lang is a language code, e.g. "en").
 */
public class Translation {

    public String key;
    public String lang;
    public String value;
}
