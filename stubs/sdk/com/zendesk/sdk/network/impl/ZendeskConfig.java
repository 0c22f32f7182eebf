// Stand-in for the Zendesk SDK 1.x (com.zendesk), which no registry serves: where the help centre
// lives (the app's backend; init() gets its base URL) and who is asking.
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.access.Identity;

public enum ZendeskConfig {
    INSTANCE;

    private final ProviderStore providerStore = new ProviderStore();
    private String zendeskUrl;
    private Identity identity;

    /** zendeskUrl: the backend's base URL, ending with "/". */
    public void init(String zendeskUrl) {
        this.zendeskUrl = zendeskUrl;
    }

    public String getZendeskUrl() {
        return zendeskUrl;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public Identity getIdentity() {
        return identity;
    }

    public ProviderStore provider() {
        return providerStore;
    }
}
