package com.pelbetra.base.models;

public class TermsOfService extends Model {
}
