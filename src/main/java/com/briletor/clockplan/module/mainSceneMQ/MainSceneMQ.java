/*
 * Lazily created, shared queue that runs observers one at a time against an activity. Only the
 * head observer is active: addObserver updates a new observer at once only when the queue was
 * empty, and otherwise just enqueues it. removeObserver drops the head and updates the next one.
 * Callers must call removeObserver when the current observer is done, or later observers never
 * run.
 */
package com.briletor.clockplan.module.mainSceneMQ;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import java.util.LinkedList;
import java.util.Queue;

// 通用消息队列
public class MainSceneMQ<P extends MainSceneMQPojo> {

    private static MainSceneMQ instance;

    /**
     * Holds waiting observers in FIFO order; the head is the one whose update has already been
     * called.
     */
    private Queue<MainSceneMQObserver<P>> queue = new LinkedList<>();

    private MainSceneMQ() {
    }

    public static MainSceneMQ getInstance() {
        if (instance == null) {
            synchronized (MainSceneMQ.class) {
                if (instance == null) {
                    instance = new MainSceneMQ();
                }
            }
        }
        return instance;
    }

    // 清空队列
    public void clear() {
        if (queue != null) {
            queue.clear();
        }
    }

    // 获取队头元素(不移除)
    private MainSceneMQObserver<P> peek() {
        if (queue != null) {
            return queue.peek();
        }
        return null;
    }

    // 移除队头元素
    private boolean poll() {
        // Returns false when the queue is empty, because poll then yields null.
        return queue != null && queue.poll() != null;
    }

    // 将观察者加入队尾
    private boolean add(MainSceneMQObserver<P> observer) {
        if (queue != null) {
            try {
                return queue.add(observer);
            } catch (NullPointerException | IllegalArgumentException | ClassCastException e) {

            }
        }
        return false;
    }

    // 将观察者加入队尾
    private boolean offer(MainSceneMQObserver<P> observer) {
        if (queue != null) {
            try {
                return queue.offer(observer);
            } catch (NullPointerException | IllegalArgumentException | ClassCastException e) {

            }
        }
        return false;
    }

    // 队列是否为空
    public boolean isEmpty() {
        return queue == null || queue.isEmpty();
    }

    // 添加观察者
    public boolean addObserver(FragmentActivity activity, MainSceneMQObserver<P> observer, P mainSceneMQPojo) {
        // A null observer is rejected here, so it never enters the queue.
        if (observer != null && queue != null) {
            // Example: with an empty queue and a live activity, the observer is enqueued and
            // updated at once, returning true. With two observers already waiting, it is only
            // enqueued and waits for two removeObserver calls.
            if (queue.isEmpty()) {
                // On an empty queue with a null or finishing activity, the observer is not
                // enqueued at all and false is returned.
                if (activity != null && !activity.isFinishing()) {
                    // The observer is enqueued before update runs, so if update calls
                    // removeObserver it removes this same observer.
                    if (offer(observer)) {
                        observer.update(activity);
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return offer(observer);
            }
        }
        return false;
    }

    // 移除观察者
    public boolean removeObserver(FragmentActivity activity) {
        if (queue != null) {
            // The head is removed unconditionally, whether or not it belongs to the caller.
            boolean result = poll();
            Log.e("synodor", "MainSceneMQ---移除消息:" + result);
            if (!isEmpty()) {
                MainSceneMQObserver<P> topObserver = peek();
                // If the activity is null or finishing, the new head stays queued but is not
                // updated, and nothing in this class retries it.
                if (topObserver != null && activity != null && !activity.isFinishing()) {
                    topObserver.update(activity);
                }
            }
            // Reports only whether an element was removed, not whether the next observer was
            // updated.
            return result;
        }
        return false;
    }

}
