/*
 * Reuses PostFilterCategory unchanged under its own type name, adding no members.
 */
package com.almevo.datamodals;

public class PostFilterCollection extends PostFilterCategory {
}
