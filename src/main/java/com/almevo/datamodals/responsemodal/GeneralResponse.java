package com.almevo.datamodals.responsemodal;

/**
 * A reply whose body the callers only test for null. Replies with fields extend it.
 */
public class GeneralResponse {
}
