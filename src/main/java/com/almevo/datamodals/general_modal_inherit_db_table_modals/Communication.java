/*
 * Declares an empty type with no fields or methods; User stores one as its last message.
 */
package com.almevo.datamodals.general_modal_inherit_db_table_modals;

public class Communication
{
}
