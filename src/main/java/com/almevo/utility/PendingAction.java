package com.almevo.utility;

/**
 * A share that waits for the Facebook sign-in to finish.
 */
public enum PendingAction {
    NONE,
    POST_STATUS_UPDATE
}
