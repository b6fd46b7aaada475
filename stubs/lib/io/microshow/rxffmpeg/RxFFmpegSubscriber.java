// Stand-in for RxFFmpeg's RxFFmpegSubscriber (io.microshow.rxffmpeg): turns the command's events into
// onProgress/onFinish/onError.
package io.microshow.rxffmpeg;

import io.reactivex.rxjava3.subscribers.DisposableSubscriber;

/**
 * Sends finished events to onFinish, others to onProgress; onComplete does nothing.
 */
public abstract class RxFFmpegSubscriber extends DisposableSubscriber<RxFFmpegProgress>
        implements RxFFmpegInvoke.IFFmpegListener {

    @Override
    public void onNext(RxFFmpegProgress event) {
        if (event.finished) {
            onFinish();
        } else {
            onProgress(event.progress, event.progressTime);
        }
    }

    @Override
    public void onError(Throwable t) {
        onError(t.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
