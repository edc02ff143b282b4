// Stand-in for Meiqia's chat screen MQConversationActivity (com.meiqia:meiqiasdk): a plain
// "客服" screen naming the customer it was opened for.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.Map;

public class MQConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("客服");
        Map<?, ?> info = (Map<?, ?>) getIntent().getSerializableExtra(MQIntentBuilder.CLIENT_INFO);
        TextView text = new TextView(this);
        text.setPadding(40, 40, 40, 40);
        // Needs the CLIENT_INFO extra; Meiqia's chat opens without it.
        text.setText("客服\n您好，" + info.get("name"));
        setContentView(text);
    }
}
