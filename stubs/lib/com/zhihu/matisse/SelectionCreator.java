package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.listener.OnMatisseViewActionListener;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for Matisse's selection builder (com.zhihu.matisse, not served by Maven Central). The pick
 * goes to the system picker (ACTION_GET_CONTENT, filtered by the chosen MIME types, several items when
 * maxSelectable > 1); the look options (countable, theme, thumbnail scale, preview, orientation, image
 * engine) belong to Matisse's own gallery and are accepted without effect.
 */
public final class SelectionCreator {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private int maxSelectable = 1;
    private OnMatisseViewActionListener listener;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(GlideEngine imageEngine) {
        return this;
    }

    public SelectionCreator theme(int themeId) {
        return this;
    }

    public SelectionCreator showPreview(boolean showPreview) {
        return this;
    }

    public SelectionCreator setOnMatisseViewActionListener(OnMatisseViewActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Opens the system picker from the activity given to Matisse.from and calls back with an Intent
     * for Matisse.obtainPathResult/obtainFullItemResult; a cancelled pick calls back with none picked.
     */
    public void forResultByVip(final Function1<Intent, Unit> callback) {
        final ComponentActivity activity = (ComponentActivity) matisse.getActivity();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) {
            types[i++] = type.toString();
        }
        pick.putExtra(Intent.EXTRA_MIME_TYPES, types);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        final ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<Intent> launcher = activity.getActivityResultRegistry().register(
                "matisse#" + NEXT_KEY.getAndIncrement(), new ActivityResultContracts.StartActivityForResult(),
                (ActivityResult result) -> {
                    holder[0].unregister();
                    callback.invoke(toSelection(activity, result));
                });
        holder[0] = launcher;
        launcher.launch(pick);
    }

    private Intent toSelection(Activity activity, ActivityResult result) {
        ArrayList<Uri> uris = new ArrayList<>();
        Intent data = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        // The system picker cannot cap how many items are picked, so the extra ones are dropped
        // after the pick, keeping the first maxSelectable, and the host gets a toast. Matisse's
        // own gallery instead stops selection at the limit.
        if (uris.size() > maxSelectable) {
            uris.subList(maxSelectable, uris.size()).clear();
            if (listener != null) {
                listener.onMatisseShowToast(activity, "At most " + maxSelectable + " can be chosen");
            }
        }
        if (listener != null && !uris.isEmpty()) {
            listener.onMatisseShowLoading(activity, "");
        }
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            paths.add(pathOf(activity, uri));
        }
        if (listener != null && !uris.isEmpty()) {
            listener.onMatisseDismissLoading(activity);
        }
        return new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris)
                .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths);
    }

    /** A file path for the Uri: its own, the media store's, or a copy in the cache folder. */
    private static String pathOf(Activity activity, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = activity.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.MediaColumns.DATA) >= 0) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                if (path != null && new File(path).exists()) {
                    return path;
                }
            }
        } catch (RuntimeException ignored) {
            // A provider without the DATA column: fall back to a copy.
        }
        // A content Uri with no readable media-store path is copied into the cache folder, a step
        // Matisse's own path lookup does not take. These copies are not deleted here, and a failed
        // copy gives a null path.
        File copy = new File(activity.getCacheDir(), "matisse_" + System.nanoTime());
        try (InputStream in = resolver.openInputStream(uri)) {
            Files.copy(in, copy.toPath());
            return copy.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
