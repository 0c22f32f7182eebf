/*
 * Bridges Smack's ChatManager to one ChatMessageListener, given at construction and shared by
 * every chat the manager reports.
 */
package com.almevo.chating_module.smackChat.updatedd.listenerandcallbacks;

import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatManagerListener;
import org.jivesoftware.smack.chat.ChatMessageListener;

/* Attaches the message listener to chats that were not created locally. */
public class ChatManagerListenerImpl implements ChatManagerListener {

    private ChatMessageListener mMessageListener;

    public ChatManagerListenerImpl(ChatMessageListener mMessageListener) {
        this.mMessageListener = mMessageListener;
    }

    @Override
    public void chatCreated(Chat chat, boolean b) {
        // The flag is Smack's createdLocally, so chats opened from this side never get the
        // listener.
        if (!b) {
            chat.addMessageListener(mMessageListener);
        }
    }
}
