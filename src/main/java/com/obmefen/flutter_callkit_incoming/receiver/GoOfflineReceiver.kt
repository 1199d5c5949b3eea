/*
 * Handles a broadcast whose MESSAGE extra equals GO_OFFLINE by marking the user offline through
 * OnlineStatusManager and then posting a go-offline command on EventBus. Any other broadcast, or a
 * null intent, is ignored.
 */
package com.obmefen.flutter_callkit_incoming.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import db.EventBus
import db.SocketMessage
import status.OnlineStatusManager

class GoOfflineReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.getStringExtra("MESSAGE") == "GO_OFFLINE") {
            OnlineStatusManager.setOnline(context, false)

            EventBus.post(SocketMessage(command = "COMMAND_GO_OFFLINE"))
        }
    }
}
