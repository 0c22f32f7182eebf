/*
 * XMPP packet extension for read receipts. toXML writes a read element in the urn:xmpp:read
 * namespace, and the nested Provider rebuilds a ReadReceipt from the attributes of an incoming
 * one.
 */
package com.almevo.chating_module.smackChat.modalandother;

import com.almevo.utility.CommonUtils;

import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.EmbeddedExtensionProvider;

public class ReadReceipt implements PacketExtension {
    public static final String ELEMENT = "read";
    public static final String NAMESPACE = "urn:xmpp:read";

    private int version;
    private String id;
    /**
     * The "chat" default is always overwritten by the sole constructor, so a missing type
     * attribute from Provider leaves this null.
     */
    private String chatType = "chat";
    private String message_id;

    public ReadReceipt(String id, String message_id,int version,String chatType) {
        this.id = id;
        this.message_id = message_id;
        this.version = version;
        this.chatType = chatType;
    }

    public String getId() {
        return id;
    }

    public String getMessageId() {
        return message_id;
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
        // Example: id "a1", message_id "m7" and version 3 give <read xmlns='urn:xmpp:read' id='a1'
        // message_id = 'm7' version = '3'/>, with values inserted as given.
        return "<" + ELEMENT + " xmlns='" + NAMESPACE + "' id='" + id + "' message_id = '" + message_id + "' version = '" + version + "'/>";
    }

    public static class Provider extends EmbeddedExtensionProvider<ReadReceipt> {

        @Override
        protected ReadReceipt createReturnExtension(String elementName, String namespace,
                                                    Map<String, String> attributes, List<? extends ExtensionElement> content) {
            // Absent string attributes arrive as null, child content is ignored, and the type
            // attribute fills chatType.
            return new ReadReceipt(attributes.get("id"), attributes.get("message_id"),CommonUtils.parseIntSafe(attributes.get("version")),attributes.get("type"));
        }
    }
}
