/*
 * Stand-in for the RongCloud IM kit, whose cloud is a server that can't be had: opens the app's
 * own chat screen, the activity of this package that handles io.rong.intent.action.CONVERSATION,
 * with extras "targetId" and "conversationType" (the type's name).
 */
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.rong.imlib.model.Conversation;

public class RouteUtils {
    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId, Bundle extras) {
        Intent intent = new Intent("io.rong.intent.action.CONVERSATION");
        intent.setPackage(context.getPackageName());
        intent.putExtra("targetId", targetId);
        intent.putExtra("conversationType", type.name());
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
