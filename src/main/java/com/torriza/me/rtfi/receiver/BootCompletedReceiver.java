/*
 * Starts CubeFlowService whenever this receiver gets a broadcast; the intent's action is not
 * inspected, so any delivered intent has the same effect.
 */
package com.torriza.me.rtfi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torriza.me.rtfi.service.CubeFlowService;

/**
 * Description：开机启动服务
 */

public class BootCompletedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        CubeFlowService.start(context);
    }
}
