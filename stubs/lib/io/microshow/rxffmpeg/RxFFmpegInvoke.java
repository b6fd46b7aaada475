// Stand-in for RxFFmpeg's RxFFmpegInvoke (io.microshow.rxffmpeg): runs an ffmpeg command line. There
// is no codec here: the command fails as ffmpeg would when its input ("-i") is missing; else it
// writes the output the command names and reports it done. Outputs: a numbered image pattern
// ("dir/%d.png") gets one second of frames at the "-r" rate (dir/1.png, dir/2.png, ...), each the
// input drawn at the "-vf scale=W:H" size when Android can decode it as an image (else plain grey);
// a ".gif" gets a 1x1 GIF placeholder; any other output is a copy of the input.
package io.microshow.rxffmpeg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RxFFmpegInvoke {
    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final byte[] GIF_1X1 = {
            'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
            (byte) 0x99, (byte) 0x99, (byte) 0x99, 0, 0, 0,
            ',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 'D', 1, 0, ';'};

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public RxFFmpegInvoke setDebug(boolean debug) {
        return this;
    }

    /** Runs the command on the calling thread; 0 when done, 1 on error. */
    public int runCommand(String[] command, IFFmpegListener listener) {
        String input = null;
        String vf = "";
        int rate = 1;
        for (int i = 0; i < command.length - 1; i++) {
            if ("-i".equals(command[i])) input = command[i + 1];
            if ("-vf".equals(command[i])) vf = command[i + 1];
            if ("-r".equals(command[i])) rate = Math.max(1, Integer.parseInt(command[i + 1]));
        }
        if (input == null || !new File(input).isFile()) {
            listener.onError(input + ": No such file or directory");
            return 1;
        }
        String output = command[command.length - 1];
        try {
            File out = new File(output.replace("%d", "1"));
            if (out.getParentFile() != null) out.getParentFile().mkdirs();
            if (output.contains("%d")) {
                byte[] frame = frame(input, vf);
                for (int n = 1; n <= rate; n++) Files.write(new File(output.replace("%d", String.valueOf(n))).toPath(), frame);
            } else if (output.toLowerCase().endsWith(".gif")) {
                Files.write(out.toPath(), GIF_1X1);
            } else {
                Files.copy(new File(input).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            listener.onError(e.getMessage());
            return 1;
        }
        listener.onProgress(100, 0);
        listener.onFinish();
        return 0;
    }

    /** The command's events, run on an io thread and observed on the main thread. */
    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        return Flowable.<RxFFmpegProgress>create(emitter -> runCommand(command, new IFFmpegListener() {
            public void onFinish() {
                emitter.onNext(new RxFFmpegProgress(true, 100, 0));
                emitter.onComplete();
            }

            public void onProgress(int progress, long progressTime) {
                emitter.onNext(new RxFFmpegProgress(false, progress, progressTime));
            }

            public void onCancel() {
                emitter.onComplete();
            }

            public void onError(String message) {
                emitter.onError(new IOException(message));
            }
        }), BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static byte[] frame(String input, String vf) {
        Bitmap frame = BitmapFactory.decodeFile(input);
        Matcher scale = Pattern.compile("scale=(\\d+):(\\d+)").matcher(vf);
        boolean sized = scale.find();
        int width = sized ? Integer.parseInt(scale.group(1)) : frame != null ? frame.getWidth() : 1;
        int height = sized ? Integer.parseInt(scale.group(2)) : frame != null ? frame.getHeight() : 1;
        if (frame == null) {
            frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GRAY);
        } else {
            frame = Bitmap.createScaledBitmap(frame, width, height, true);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }
}
