/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.almevo.datamodals.general_modal_inherit_db_table_modals;

public class TextMessage
{
}
