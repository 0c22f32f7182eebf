package com.almevo.socialintegration.models;

/**
 * The Instagram account a connect returned.
 */
public class InstagramResult {

    private String username;

    public InstagramResult(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
