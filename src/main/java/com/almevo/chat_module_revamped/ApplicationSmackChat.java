/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.almevo.chat_module_revamped;

public class ApplicationSmackChat {
}
