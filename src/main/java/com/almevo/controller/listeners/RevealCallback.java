package com.almevo.controller.listeners;

/**
 * Told when a circular reveal animation has ended: onRevealComplete after the search screen's
 * opening reveal, onRevealFinished after the reveal started from the search button.
 */
public interface RevealCallback {
    void onRevealComplete();

    void onRevealFinished();
}
