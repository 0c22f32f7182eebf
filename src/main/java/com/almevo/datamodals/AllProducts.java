package com.almevo.datamodals;

public class AllProducts {
}
