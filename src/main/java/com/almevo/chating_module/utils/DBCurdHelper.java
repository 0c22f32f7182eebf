/*
 * Declares an empty class with no fields or methods.
 */
package com.almevo.chating_module.utils;

public class DBCurdHelper {
}
