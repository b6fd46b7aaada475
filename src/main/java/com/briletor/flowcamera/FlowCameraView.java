/*
 * Runs an android.hardware.Camera preview on a TextureView and manages a taken picture or a
 * recorded video until it is confirmed or cancelled. The lifecycle callbacks open and release the
 * camera, the surface texture callbacks attach or detach the preview, and bindCaptureLayout routes
 * the layout's gestures into takePicture, startRecord and stopRecord and its buttons into confirm
 * and cancel. State is shared through camera, surface, recorder, videoFile and photo; while photo
 * is set, startPreview does nothing, which keeps the taken picture on screen. Every failure goes
 * through error to the FlowCameraListener with one of the ERROR_* codes.
 */
package com.briletor.flowcamera;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.briletor.flowcamera.listener.CaptureListener;
import com.briletor.flowcamera.listener.FlowCameraListener;
import com.briletor.flowcamera.listener.TypeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The camera area: live preview of the device camera, a picture or a video taken on request, the
 * taken picture shown until it is confirmed (written to a JPEG file) or cancelled. A CaptureLayout
 * bound with bindCaptureLayout drives it. Bound to a lifecycle, the camera is open only while the
 * screen is resumed.
 * <p>
 * Where the device gives no picture data (a host without camera hardware answers with an empty
 * frame), the capture hands on a blank frame of the preview's size, so the flow goes on.
 */
public class FlowCameraView extends FrameLayout implements TextureView.SurfaceTextureListener, LifecycleEventObserver {

    /**
     * Aliases of the layout's values, so callers can pass them to setCaptureMode without referring
     * to CaptureLayout.
     */
    public static final int BUTTON_STATE_ONLY_CAPTURE = CaptureLayout.BUTTON_STATE_ONLY_CAPTURE;
    public static final int BUTTON_STATE_ONLY_RECORDER = CaptureLayout.BUTTON_STATE_ONLY_RECORDER;
    public static final int BUTTON_STATE_BOTH = CaptureLayout.BUTTON_STATE_BOTH;

    /**
     * Codes passed to FlowCameraListener.onError: open and preview failures, picture failures and
     * video failures.
     */
    public static final int ERROR_CAMERA = 1;
    public static final int ERROR_CAPTURE = 2;
    public static final int ERROR_RECORD = 3;

    /**
     * flashIndex indexes this array, which gives the order 0 auto, 1 on, 2 off used by
     * setFlashMode.
     */
    private static final String[] FLASH_MODES = {Camera.Parameters.FLASH_MODE_AUTO, Camera.Parameters.FLASH_MODE_ON, Camera.Parameters.FLASH_MODE_OFF};

    private final TextureView previewView;
    private final ImageView photoView;
    private final TextView flashButton;
    private final TextView switchButton;

    /**
     * Null while closed; each method that uses it checks first.
     */
    private Camera camera;
    /**
     * Preferred facing; cameraId falls back to camera 0 when no camera has it.
     */
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Null until the TextureView provides its texture and again after it is destroyed.
     */
    private SurfaceTexture surface;
    private int flashIndex;
    private MediaRecorder recorder;
    /**
     * Set from the start of a recording until it is dropped; a kept video stays here for confirm.
     */
    private File videoFile;
    /**
     * Set while a taken picture is shown; it blocks startPreview until cancel.
     */
    private Bitmap photo;
    /**
     * In ms.
     */
    private int durationMax = 10 * 1000;
    /**
     * Stored so bindCaptureLayout can pass a mode set before the layout was bound.
     */
    private int captureMode = BUTTON_STATE_BOTH;
    private FlowCameraListener flowCameraListener;
    private CaptureLayout captureLayout;
    private LifecycleOwner lifecycleOwner;

    public FlowCameraView(Context context) {
        this(context, null);
    }

    public FlowCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowCameraView, defStyleAttr, 0);
        // Read as ms, unlike setRecordVideoMaxTime, which takes seconds.
        durationMax = a.getInteger(R.styleable.FlowCameraView_duration_max, durationMax);
        boolean flashVisible = a.getBoolean(R.styleable.FlowCameraView_flash_visible, false);
        boolean switchVisible = a.getBoolean(R.styleable.FlowCameraView_camera_switch_visible, false);
        int iconMargin = a.getDimensionPixelSize(R.styleable.FlowCameraView_iconMargin, (int) (16 * getResources().getDisplayMetrics().density));
        a.recycle();

        setBackgroundColor(Color.BLACK);
        previewView = new TextureView(context);
        previewView.setSurfaceTextureListener(this);
        addView(previewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        photoView = new ImageView(context);
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photoView.setVisibility(GONE);
        // Added after the preview so the taken picture covers it.
        addView(photoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Corner buttons are added last so they stay above both the preview and the picture.
        flashButton = cornerButton(context, Gravity.TOP | Gravity.START, iconMargin);
        flashButton.setVisibility(flashVisible ? VISIBLE : GONE);
        // Cycles 0, 1, 2, 0 through FLASH_MODES.
        flashButton.setOnClickListener(v -> setFlashMode((flashIndex + 1) % FLASH_MODES.length));
        switchButton = cornerButton(context, Gravity.TOP | Gravity.END, iconMargin);
        switchButton.setText("Flip");
        switchButton.setVisibility(switchVisible ? VISIBLE : GONE);
        switchButton.setOnClickListener(v -> switchCamera());
        // The label starts at index 0, auto, because flashIndex starts at 0.
        showFlashMode();
    }

    private TextView cornerButton(Context context, int gravity, int margin) {
        TextView button = new TextView(context);
        button.setTextColor(Color.WHITE);
        // Padding is half the margin on every side.
        button.setPadding(margin / 2, margin / 2, margin / 2, margin / 2);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity);
        params.setMargins(margin, margin, margin, margin);
        addView(button, params);
        return button;
    }

    /**
     * Opens the camera when owner resumes and releases it when owner pauses.
     */
    public void setBindToLifecycle(LifecycleOwner owner) {
        // Only one owner is observed at a time. addObserver replays the owner's current state, so
        // a resumed owner opens the camera during this call.
        if (lifecycleOwner != null) lifecycleOwner.getLifecycle().removeObserver(this);
        lifecycleOwner = owner;
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            openCamera();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            releaseCamera();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // No release here: a resumed owner always passes ON_PAUSE before ON_DESTROY, and that
            // already released the camera.
            source.getLifecycle().removeObserver(this);
        }
    }

    /**
     * Lets the capture layout drive this camera: its button takes pictures and records, its cancel
     * and confirm buttons end the capture.
     */
    public void bindCaptureLayout(CaptureLayout layout) {
        // Kept so picture and recording results can switch the layout to cancel and confirm, and
        // so mode and duration changes can be forwarded.
        captureLayout = layout;
        // Pushes the mode and duration chosen so far into the layout.
        layout.setButtonFeatures(captureMode);
        layout.setDuration(durationMax);
        layout.setCaptureListener(new CaptureListener() {
            @Override
            public void takePictures() {
                takePicture();
            }

            @Override
            public void recordShort(long time) {
                // Drops any partial video and restarts the preview; in record-only mode a tap
                // arrives here with no recorder, so only the preview restart happens.
                stopRecord(false);
                layout.setTextWithAnimation("Hold longer to record a video");
            }

            @Override
            public void recordStart() {
                startRecord();
            }

            @Override
            public void recordEnd(long time) {
                // keep true leaves the video waiting for confirm or cancel.
                stopRecord(true);
            }

            @Override
            public void recordError() {
                stopRecord(false);
                error(ERROR_RECORD, "record failed", null);
            }
        });
        layout.setTypeListener(new TypeListener() {
            @Override
            public void cancel() {
                FlowCameraView.this.cancel();
            }

            @Override
            public void confirm() {
                FlowCameraView.this.confirm();
            }
        });
    }

    public void setFlowCameraListener(FlowCameraListener listener) {
        this.flowCameraListener = listener;
    }

    /**
     * BUTTON_STATE_ONLY_CAPTURE, BUTTON_STATE_ONLY_RECORDER or BUTTON_STATE_BOTH.
     */
    public void setCaptureMode(int mode) {
        captureMode = mode;
        // Forwarded right away when bound; otherwise bindCaptureLayout passes it later.
        if (captureLayout != null) captureLayout.setButtonFeatures(mode);
    }

    public void setRecordVideoMaxTime(int seconds) {
        // Seconds to ms, e.g. 15 becomes 15000; it applies to the layout's ring and to the
        // recorder at the next startRecord.
        durationMax = seconds * 1000;
        if (captureLayout != null) captureLayout.setDuration(durationMax);
    }

    /**
     * 0 auto, 1 on, 2 off.
     */
    public void setFlashMode(int index) {
        // Must be 0 to 2, as it indexes FLASH_MODES directly.
        flashIndex = index;
        showFlashMode();
        applyFlash();
    }

    private void showFlashMode() {
        flashButton.setText("Flash: " + FLASH_MODES[flashIndex]);
    }

    private void applyFlash() {
        if (camera == null) return;
        try {
            Camera.Parameters parameters = camera.getParameters();
            // Applied only when the camera lists the mode as supported; otherwise the label
            // changes but the camera keeps its mode.
            if (parameters.getSupportedFlashModes() != null
                    && parameters.getSupportedFlashModes().contains(FLASH_MODES[flashIndex])) {
                parameters.setFlashMode(FLASH_MODES[flashIndex]);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException ignored) {
            // a camera without flash keeps its settings
        }
    }

    /**
     * Between the back and the front camera.
     */
    public void switchCamera() {
        cameraFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // A closed camera is only given the new facing, which openCamera uses next time.
        if (camera != null) {
            releaseCamera();
            openCamera();
        }
    }

    private int cameraId() {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            // First camera with the wanted facing; a device with only a back camera returns its id
            // when front is asked for.
            if (info.facing == cameraFacing) return i;
        }
        return 0;
    }

    private void openCamera() {
        // Already open: nothing to do, so repeated ON_RESUME or switch calls do not open twice.
        if (camera != null) return;
        try {
            int id = cameraId();
            camera = Camera.open(id);
            camera.setDisplayOrientation(displayOrientation(id));
            applyFlash();
            // Without a surface yet, the preview starts with no texture; onSurfaceTextureAvailable
            // attaches it later.
            startPreview();
        } catch (RuntimeException e) {
            // Cleared so later calls treat the camera as closed.
            camera = null;
            error(ERROR_CAMERA, "camera unavailable", e);
        }
    }

    private void startPreview() {
        // No preview while a picture is shown, so the frozen picture stays under the photo view.
        if (camera == null || photo != null) return;
        try {
            if (surface != null) camera.setPreviewTexture(surface);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            error(ERROR_CAMERA, "preview failed", e);
        }
    }

    private void releaseCamera() {
        // A recording in progress is stopped and its file dropped before the camera goes.
        if (recorder != null) stopRecord(false);
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private int displayOrientation(int id) {
        int degrees = 0;
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(id, info);
        } catch (RuntimeException e) {
            // Falls back to 90 degrees when the camera info cannot be read.
            return 90;
        }
        // Back camera with sensor orientation 90 in portrait gives (90 - 0 + 360) % 360 = 90, at
        // rotation 90 it gives 0; a front camera at 270 in portrait gives (360 - 270) % 360 = 90.
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - (info.orientation + degrees) % 360) % 360
                : (info.orientation - degrees + 360) % 360;
    }

    /**
     * Takes a picture and shows it until confirm() or cancel().
     */
    public void takePicture() {
        if (camera == null) {
            error(ERROR_CAPTURE, "camera not open", null);
            return;
        }
        try {
            // The JPEG callback only; the Camera API stops the preview after a picture, so cancel
            // restarts it.
            camera.takePicture(null, null, (data, cam) -> {
                Bitmap bitmap = decode(data);
                // A null bitmap means undecodable data whose error was already reported; cancel
                // then brings back the preview and the capture button.
                if (bitmap != null) showPhoto(bitmap);
                else cancel();
            });
        } catch (RuntimeException e) {
            error(ERROR_CAPTURE, "capture failed", e);
        }
    }

    private Bitmap decode(byte[] data) {
        Bitmap bitmap = data == null || data.length == 0 ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            // Data present but not decodable is reported instead of replaced by the blank frame.
            if (data != null && data.length > 0) {
                error(ERROR_CAPTURE, "decoding the picture failed", null);
                return null;
            }
            // No picture data: hand on a blank frame of the preview's size.
            bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLACK);
            return bitmap;
        }
        // Rotation is recomputed from the current display rotation and facing at decode time.
        int rotation = displayOrientation(cameraId());
        // A back camera needing no rotation returns the decoded bitmap as is.
        if (rotation == 0 && cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // The front picture is mirrored after the rotation so it matches the mirrored preview.
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) matrix.postScale(-1, 1);
        // A new bitmap, e.g. a 4000x3000 frame rotated by 90 becomes 3000x4000.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private void showPhoto(Bitmap bitmap) {
        photo = bitmap;
        photoView.setImageBitmap(bitmap);
        photoView.setVisibility(VISIBLE);
        // Switches the layout to cancel and confirm, if one is bound.
        if (captureLayout != null) captureLayout.startTypeBtnAnimator();
    }

    /**
     * Starts recording a video to the camera folder of the cache.
     */
    public void startRecord() {
        if (camera == null) {
            error(ERROR_RECORD, "camera not open", null);
            return;
        }
        try {
            videoFile = newFile("VID_", ".mp4");
            // MediaRecorder needs the camera unlocked before setCamera; the set calls then follow
            // its state order: sources, output format, encoders and settings, output file,
            // prepare, start.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // 3 * 1024 * 1024 = 3145728 bits per second.
            recorder.setVideoEncodingBitRate(3 * 1024 * 1024);
            recorder.setOrientationHint(displayOrientation(cameraId()));
            // The recorder also ends on its own at durationMax.
            recorder.setMaxDuration(durationMax);
            recorder.setOutputFile(videoFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // Releases any recorder, relocks the camera, deletes the file and restarts the preview
            // before reporting.
            stopRecord(false);
            error(ERROR_RECORD, "record failed", e);
        }
    }

    /**
     * Stops recording; with keep the video waits for confirm() or cancel(), else it is dropped.
     */
    public void stopRecord(boolean keep) {
        if (recorder != null) {
            try {
                // MediaRecorder.stop throws when no valid data was recorded, which happens on a
                // very short recording.
                recorder.stop();
            } catch (RuntimeException e) {
                // stopped before any frame: no video
                keep = false;
            }
            recorder.release();
            recorder = null;
            if (camera != null) {
                // The camera is locked back for this process and its preview, which ran during the
                // recording, is stopped.
                camera.lock();
                camera.stopPreview();
            }
        }
        if (keep && videoFile != null) {
            // A kept video leaves the preview stopped while cancel and confirm are shown.
            if (captureLayout != null) captureLayout.startTypeBtnAnimator();
        } else {
            dropVideo();
            startPreview();
        }
    }

    private void dropVideo() {
        // The delete result is not checked.
        if (videoFile != null) videoFile.delete();
        videoFile = null;
    }

    /**
     * Hands the shown picture (as a JPEG file) or the recorded video to the listener.
     */
    public void confirm() {
        // A shown picture takes precedence over a video file that is still set.
        if (photo != null) {
            try {
                File file = newFile("IMG_", ".jpg");
                // try-with-resources closes the stream even when compress or the write fails.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // JPEG at quality 90.
                    photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                // The picture stays shown afterwards; only cancel returns to the live preview.
                if (flowCameraListener != null) flowCameraListener.captureSuccess(file);
            } catch (IOException e) {
                error(ERROR_CAPTURE, "saving the picture failed", e);
            }
        } else if (videoFile != null) {
            // The file's existence is checked before the listener gets it.
            if (!videoFile.exists()) {
                error(ERROR_RECORD, "the video file is missing", null);
            } else if (flowCameraListener != null) flowCameraListener.recordSuccess(videoFile);
        }
    }

    /**
     * Drops the shown picture or video and goes back to the live preview.
     */
    public void cancel() {
        // Clears both the picture and the video, so startPreview below is no longer blocked.
        photo = null;
        photoView.setImageDrawable(null);
        photoView.setVisibility(GONE);
        dropVideo();
        if (captureLayout != null) captureLayout.resetCaptureLayout();
        startPreview();
    }

    private File newFile(String prefix, String suffix) {
        // Uses the external cache when there is one, else the internal cache.
        File base = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
        File dir = new File(base, "camera");
        if (!dir.exists()) dir.mkdirs();
        // Named by prefix, current time in ms and suffix, e.g. IMG_ followed by the millis and
        // .jpg.
        return new File(dir, prefix + System.currentTimeMillis() + suffix);
    }

    private void error(int code, String message, Throwable cause) {
        // Without a listener the error is dropped.
        if (flowCameraListener != null) flowCameraListener.onError(code, message, cause);
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
        surface = surfaceTexture;
        if (camera != null) {
            // The running preview is stopped first so startPreview restarts it on the new texture.
            camera.stopPreview();
            startPreview();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
        surface = null;
        // The camera stays open; only its preview stops until a new texture arrives.
        if (camera != null) camera.stopPreview();
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {
    }
}
