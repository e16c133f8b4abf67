package com.pelbetra.base.models;

/**
 * Empty acknowledgement body returned by calls that only report success.
 */
public class Success {
}
