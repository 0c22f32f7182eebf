/*
 * XMPP packet extension carrying one integer as element text; for example, id 5 serializes to
 * <version>5</version>.
 */
package com.almevo.chating_module.smackChat.modalandother;

import org.jivesoftware.smack.packet.PacketExtension;

public class VersionReceipt implements PacketExtension {
    public static final String ELEMENT = "version";
    public static final String NAMESPACE = "urn:xmpp:read";

    private int id;

    public VersionReceipt(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getElementName() {
        return ELEMENT;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    @Override
    public String toXML() {
        // The markup carries no xmlns attribute; the namespace, which is shared with ReadReceipt,
        // is reported only through getNamespace.
        return "<" + ELEMENT +  ">" + id + "</" + ELEMENT + ">";
    }
}
