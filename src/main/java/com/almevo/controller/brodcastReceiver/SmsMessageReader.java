package com.almevo.controller.brodcastReceiver;

import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the text of an SMS_RECEIVED broadcast.
 */
public class SmsMessageReader {

    private static final Pattern OTP = Pattern.compile("\\b(\\d{4,6})\\b");

    /**
     * The whole text of the message (its parts joined), or null when the intent holds none.
     */
    public static String readMessage(Intent intent) {
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null || messages.length == 0) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (SmsMessage message : messages) {
            if (message != null && message.getMessageBody() != null) {
                text.append(message.getMessageBody());
            }
        }
        return text.toString();
    }

    /**
     * The first group of 4 to 6 digits in the message, or null when there is none.
     */
    public static String extractOtp(Intent intent) {
        String text = readMessage(intent);
        if (text == null) {
            return null;
        }
        Matcher matcher = OTP.matcher(text);
        return matcher.find() ? matcher.group(1) : null;
    }
}
