package group.flowbird.mpp.di

import android.app.Application

import kotlinx.coroutines.channels.Channel

/**
 * This Repository holds the states that isn't supposed to be kept after the application is killed
 *  - or they are just not saved elsewhere.
 */
class AppStateRepository(val application: Application) {


    /**
     * A capacity of -2 is Channel.BUFFERED, so sends suspend only once the default buffer is full.
     */
    val weChatCallbackObservable = Channel<Int>(-2)
    var mySessionPageIndex = 0
}
