package com.pelbetra.base.models;

/**
 * A follow of one user by another, as it appears in activities.
 */
public class Follow extends Model {
}
