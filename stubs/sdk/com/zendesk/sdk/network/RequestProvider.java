// Stand-in for the Zendesk SDK 1.x (com.zendesk), which no registry serves: files a support request
// with the backend: POST zendesk/requests with the request's JSON and a "requester" object
// (name, email) from the identity set in ZendeskConfig; the answer is the stored request.
package com.zendesk.sdk.network;

import com.google.gson.JsonObject;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.service.ZendeskCallback;

import java.nio.charset.Charset;

public class RequestProvider {

    public void createRequest(CreateRequest request, ZendeskCallback<CreateRequest> callback) {
        JsonObject body = ZendeskHttp.GSON.toJsonTree(request).getAsJsonObject();
        Identity identity = ZendeskConfig.INSTANCE.getIdentity();
        if (identity instanceof AnonymousIdentity) {
            JsonObject requester = new JsonObject();
            requester.addProperty("name", ((AnonymousIdentity) identity).getName());
            requester.addProperty("email", ((AnonymousIdentity) identity).getEmail());
            body.add("requester", requester);
        }
        ZendeskHttp.call("requests", body.toString().getBytes(Charset.forName("UTF-8")),
                "application/json; charset=utf-8", CreateRequest.class, callback);
    }
}
