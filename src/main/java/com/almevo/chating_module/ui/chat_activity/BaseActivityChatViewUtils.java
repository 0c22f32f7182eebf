/*
 * Declares an empty abstract base class with no members.
 */
package com.almevo.chating_module.ui.chat_activity;

public abstract class BaseActivityChatViewUtils{

}
