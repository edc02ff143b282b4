/*
 * Opens the customer-service chat activity for the logged-in user, passing a customized id and
 * profile fields, plus a goods id in the mall variant. Both methods read MyApplication.user on
 * each call, so it and its response data must be set first or a NullPointerException follows.
 */
package com.hr.manniu.utils;

import android.content.Context;
import android.content.Intent;

import com.hr.manniu.app.MyApplication;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 美恰客服
 */
public class KeFuUtils {

    public static void goToKeFu(Context context) {

        Map info = new HashMap();
        // Concatenating with "" turns a null field into the text "null" rather than omitting it.
        info.put("name", "" + MyApplication.user.getResponse_data().getNickname());
        info.put("avatar", "" + MyApplication.user.getResponse_data().getAvatar());
        // Only sex 1 maps to 男; 0, 2 or any other value gives 女.
        info.put("gender", MyApplication.user.getResponse_data().getSex() == 1 ? "男" : "女");
        info.put("tel", "" + MyApplication.user.getResponse_data().getMobile());


        // newInfo repeats every field of info, so updateClientInfo, which empties fields it is not
        // given, keeps them all.
        Map newInfo = new HashMap();
        newInfo.put("name", "update name");
        newInfo.put("name", "" + MyApplication.user.getResponse_data().getNickname());
        newInfo.put("avatar", "" + MyApplication.user.getResponse_data().getAvatar());
        newInfo.put("gender", MyApplication.user.getResponse_data().getSex() == 1 ? "男" : "女");
        newInfo.put("tel", "" + MyApplication.user.getResponse_data().getMobile());


        Intent intent = new MQIntentBuilder(context)
                .setCustomizedId("" + MyApplication.user.getResponse_data().getId())
                .setClientInfo(info) //setClientInfo只允许设置一次。如果此用户已经存在，那么此次设置不会更新该用户信息
                .updateClientInfo(newInfo)
                //updateClientInfo()必须在setClientInfo()后面调用，且会将没有设置新的值的变量初始化为空
                .build();
        context.startActivity(intent);
    }

    public static void goToKeFuMall(Context context, String GoodsId) {

        Map info = new HashMap();
        info.put("name", "" + MyApplication.user.getResponse_data().getNickname());
        info.put("avatar", "" + MyApplication.user.getResponse_data().getAvatar());
        info.put("gender", MyApplication.user.getResponse_data().getSex() == 1 ? "男" : "女");
        info.put("tel", "" + MyApplication.user.getResponse_data().getMobile());
        // The goods id is added as one more client field, in both maps.
        info.put("商品ID", "" + GoodsId);


        Map newInfo = new HashMap();
        newInfo.put("name", "update name");
        newInfo.put("name", "" + MyApplication.user.getResponse_data().getNickname());
        newInfo.put("avatar", "" + MyApplication.user.getResponse_data().getAvatar());
        newInfo.put("gender", MyApplication.user.getResponse_data().getSex() == 1 ? "男" : "女");
        newInfo.put("tel", "" + MyApplication.user.getResponse_data().getMobile());
        newInfo.put("商品ID", "" + GoodsId);


        Intent intent = new MQIntentBuilder(context)
                .setCustomizedId("" + MyApplication.user.getResponse_data().getId())
                .setClientInfo(info) //setClientInfo只允许设置一次。如果此用户已经存在，那么此次设置不会更新该用户信息
                .updateClientInfo(newInfo)
                //updateClientInfo()必须在setClientInfo()后面调用，且会将没有设置新的值的变量初始化为空
                .build();
        context.startActivity(intent);
    }
}
