/*
 * Part of the backend stand-in (see Backend.java): the routes of one domain.
 */
package com.almevo.stubs.backend;

final class Chat {

    private Chat() {
    }

    static void register(Backend backend) {
    }
}
