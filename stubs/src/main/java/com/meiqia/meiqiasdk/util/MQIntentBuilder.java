// Stand-in for Meiqia's MQIntentBuilder (com.meiqia:meiqiasdk): builds the Intent that opens the
// customer-service chat (the stand-in MQConversationActivity) with the customer's id and info.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import java.util.HashMap;
import java.util.Map;

public class MQIntentBuilder {
    public static final String CUSTOMIZED_ID = "customizedId";
    public static final String CLIENT_INFO = "clientInfo";
    public static final String UPDATE_CLIENT_INFO = "updateClientInfo";

    private final Intent intent;

    public MQIntentBuilder(Context context) {
        intent = new Intent(context, MQConversationActivity.class);
    }

    public MQIntentBuilder setCustomizedId(String customizedId) {
        intent.putExtra(CUSTOMIZED_ID, customizedId);
        return this;
    }

    public MQIntentBuilder setClientInfo(Map<String, String> info) {
        intent.putExtra(CLIENT_INFO, new HashMap<>(info));
        return this;
    }

    public MQIntentBuilder updateClientInfo(Map<String, String> info) {
        intent.putExtra(UPDATE_CLIENT_INFO, new HashMap<>(info));
        return this;
    }

    public Intent build() {
        return intent;
    }
}
