/*
 * Part of the backend stand-in (see Backend.java): the chat accounts. When the backend hands a user its id and
 * token, it creates (or updates) the XMPP account <id>@localhost with that token as its password on the chat
 * server that stubs/xmpp/start.sh runs (Debian's prosody), as the app's users get theirs.
 * The server's config is the system property almevo.xmpp.config, by default target/xmpp/prosody.cfg.lua.
 */
package com.almevo.stubs.backend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

final class XmppAccounts {

    static final String DOMAIN = "localhost";

    private XmppAccounts() {
    }

    /** Creates the account user@localhost, or sets its password when it exists. */
    static synchronized void register(String user, String password) {
        File config = new File(System.getProperty("almevo.xmpp.config", "target/xmpp/prosody.cfg.lua"));
        if (!config.isFile()) {
            throw new IllegalStateException("no chat server config at " + config.getAbsolutePath()
                    + " (start it with stubs/xmpp/start.sh)");
        }
        ProcessBuilder pb = new ProcessBuilder("prosodyctl", "--config", config.getAbsolutePath(),
                "register", user, DOMAIN, password).redirectErrorStream(true);
        try {
            Process process = pb.start();
            process.getOutputStream().close();
            String output = readAll(process.getInputStream());
            int exit = process.waitFor();
            if (exit != 0) {
                throw new IllegalStateException("prosodyctl register " + user + " failed (" + exit + "): " + output);
            }
        } catch (IOException e) {
            throw new IllegalStateException("prosodyctl register " + user + " failed", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("interrupted registering " + user, e);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name()).trim();
    }
}
