package com.almevo.datamodals.responsemodal;

/**
 * Reply of the add-money request. No caller reads its fields.
 */
public class GetMoneyModal {
}
