package com.almevo.datamodals.responsemodal;

/**
 * Reply of the save-interests request. Callers only test it for null.
 */
public class UpdateInterestResponse {
}
