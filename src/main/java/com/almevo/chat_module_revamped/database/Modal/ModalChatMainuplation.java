package com.almevo.chat_module_revamped.database.Modal;

@SuppressWarnings("unused")
public class ModalChatMainuplation {

    /**
     * Defaults to false, so a new instance is treated as starting its own group until a caller
     * marks it otherwise.
     */
    private boolean sameMessageGroup;
    /**
     * Defaults to true, so the image is requested until a caller clears it.
     */
    private boolean userImageNeeded = true;

    /**
     * This will refer if current message is part of previous message.
     *
     */
    public boolean isSameMessageGroup() {
        return sameMessageGroup;
    }

    public void setSameMessageGroup(boolean sameMessageGroup) {
        this.sameMessageGroup = sameMessageGroup;
    }

    /**
     * This will refer if considerable weight bubble spacing is needed.
     *
     */
    public boolean isUserImageNeeded() {
        return userImageNeeded;
    }

    public void setUserImageNeeded(boolean userImageNeeded) {
        this.userImageNeeded = userImageNeeded;
    }

}
