/*
 * Turns push events into one-task lists and hands them to PlayerTaskManager.executeTasks on the
 * main thread, by two routes. sendMessage posts the event to a main-looper Handler made by
 * registerMainHandler, and subscribeRxBus listens for PushMessageEvent on RxBus. Both routes copy
 * the event's id, taskId and type into a new PlayTask. registerMainHandler must run before
 * sendMessage, or the event is logged and dropped. One instance, created lazily through a holder
 * class, keeps the handler and the subscription.
 */
package com.torsania.player.sdk.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torsania.player.sdk.common.PushMessageEvent;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayTask;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.RxBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PushManager {
    /**
     * Null until registerMainHandler runs and again after unregisterMainHandler; sendMessage
     * checks it to decide whether to drop an event.
     */
    private Handler mainHandler;
    private PushMessageEvent lastEvent;
    /**
     * The live RxBus subscription, kept so a later subscribe or dispose can end it.
     */
    private Disposable disposable;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return PushManagerHolder.instance;
    }

    /**
     * Must be called before sendMessage, otherwise messages are skipped.
     */
    public void registerMainHandler() {
        // Bound to the main looper, so handleMessage and the task it starts run on the main thread
        // whichever thread called sendMessage.
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Code 1 is the only one sendMessage uses; any other code is ignored.
                if (msg.what == 1) {
                    PushMessageEvent message = (PushMessageEvent) msg.obj;
                    PlayTask playUdpTask = new PlayTask();
                    playUdpTask.setId(message.getId());
                    playUdpTask.setTaskId(message.getTaskId());
                    playUdpTask.setType(message.getType());
                    List<PlayTask> todoTasks = new ArrayList<>();
                    todoTasks.add(playUdpTask);
                    PlayerTaskManager.getInstance().executeTasks(todoTasks, true);
                }
            }
        };
        Logger.i("PushManager", "registerMainHandler: success");
    }

    public void subscribeRxBus() {
        // Ends any earlier subscription first, so repeated calls, such as one per successful
        // registration, never leave two subscribers each running the same event.
        disposeSubscription();
        disposable = RxBus.getInstance().toObserverable(PushMessageEvent.class).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PushMessageEvent>() {
            @Override
            public void accept(PushMessageEvent pushMessageEvent) {
                PlayTask playUdpTask = new PlayTask();
                playUdpTask.setId(pushMessageEvent.getId());
                playUdpTask.setTaskId(pushMessageEvent.getTaskId());
                playUdpTask.setType(pushMessageEvent.getType());
                List<PlayTask> todoTasks = new ArrayList<>();
                todoTasks.add(playUdpTask);
                PlayerTaskManager.getInstance().executeTasks(todoTasks, true);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // RxJava ends the subscription after onError, so later events are not received
                // until subscribeRxBus is called again.
                Logger.e("PushManager", throwable != null ? throwable.getMessage() : "");
            }
        });
    }

    public void disposeSubscription() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    public void unregisterMainHandler() {
        // Messages already queued keep their own reference to the handler and are still delivered;
        // only later sendMessage calls are skipped.
        this.mainHandler = null;
    }

    public void sendMessage(PushMessageEvent event) {
        if (mainHandler == null) {
            Logger.e("PushManager", "sendMessage: not register handler, skip.");
            return;
        }
        lastEvent = event;
        // Message.obtain takes a message from Android's pool; what is set to 1 so the handler's
        // check accepts it.
        Message message = Message.obtain(mainHandler, 1, event);
        message.sendToTarget();
        Logger.d("PushManager", "mainHandler sendMessage.");
    }


    /**
     * Holder idiom: the instance is built on first getInstance, and class loading makes that
     * creation thread-safe.
     */
    private static class PushManagerHolder {
        private static PushManager instance = new PushManager();
    }
}
