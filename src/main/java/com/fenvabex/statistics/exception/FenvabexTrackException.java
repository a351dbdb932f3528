package com.fenvabex.statistics.exception;

/**
 * Thrown when tracking is set up wrongly, e.g. with an empty app key.
 */
public class FenvabexTrackException extends RuntimeException {

    public FenvabexTrackException(String message) {
        super(message);
    }
}
