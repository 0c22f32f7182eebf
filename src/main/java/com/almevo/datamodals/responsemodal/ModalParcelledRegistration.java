package com.almevo.datamodals.responsemodal;

/**
 * Reply of the save-bank-account request. Callers only test it for null.
 */
public class ModalParcelledRegistration {
}
