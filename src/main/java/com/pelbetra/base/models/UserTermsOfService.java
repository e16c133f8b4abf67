package com.pelbetra.base.models;

/**
 * A user's answer to a version of the terms of service.
 */
public class UserTermsOfService extends Model {
}
