// Stand-in for Meiqia's MQIntentBuilder (com.meiqia:meiqiasdk): builds the Intent that opens the
// customer-service chat (the stand-in MQConversationActivity) with the customer's id and info.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import java.util.HashMap;
import java.util.Map;

public class MQIntentBuilder {
    public static final String CLIENT_INFO = "clientInfo";

    private final Intent intent;
    private final HashMap<String, String> clientInfo = new HashMap<>();

    public MQIntentBuilder(Context context) {
        intent = new Intent(context, MQConversationActivity.class);
    }

    public MQIntentBuilder setCustomizedId(String customizedId) {
        intent.putExtra("customizedId", customizedId);
        return this;
    }

    public MQIntentBuilder setClientInfo(Map<String, String> info) {
        clientInfo.putAll(info);
        return this;
    }

    /** Replaces the info set before. */
    public MQIntentBuilder updateClientInfo(Map<String, String> info) {
        clientInfo.clear();
        clientInfo.putAll(info);
        return this;
    }

    public Intent build() {
        return intent.putExtra(CLIENT_INFO, clientInfo);
    }
}
