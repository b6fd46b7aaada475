// Stand-in for RxFFmpeg's RxFFmpegProgress (io.microshow.rxffmpeg): one event of a running command
// (progress, or finished).
package io.microshow.rxffmpeg;

public class RxFFmpegProgress {
    public final boolean finished;
    public final int progress;
    public final long progressTime;

    public RxFFmpegProgress(boolean finished, int progress, long progressTime) {
        this.finished = finished;
        this.progress = progress;
        this.progressTime = progressTime;
    }
}
