/*
 * Immutable pair of a display title and a code string; both are set once in the constructor and
 * only read afterward.
 */
package com.prileno.daygo.onbo.entity;

public final class LanguageModel {
    private final String title;
    private final String code;

    public LanguageModel(String title, String code) {
        this.title = title;
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getTitle() {
        return this.title;
    }
}
