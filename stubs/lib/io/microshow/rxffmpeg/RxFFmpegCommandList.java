// Stand-in for RxFFmpeg's RxFFmpegCommandList (io.microshow.rxffmpeg): an ffmpeg command line built
// argument by argument; build() gives it with the leading "ffmpeg".
package io.microshow.rxffmpeg;

import java.util.ArrayList;

public class RxFFmpegCommandList extends ArrayList<String> {
    public RxFFmpegCommandList() {
        add("ffmpeg");
    }

    public RxFFmpegCommandList append(String arg) {
        add(arg);
        return this;
    }

    public String[] build() {
        return toArray(new String[0]);
    }
}
