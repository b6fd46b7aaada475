package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in (working replacement) for LoadSir's entry point, which is not served by Maven Central: holds
 * the app-wide callbacks set through beginBuilder()...commit() and wraps a target view in a
 * {@link LoadLayout} that switches between them.
 */
public class LoadSir {
    private static volatile LoadSir loadSir;
    private Builder builder;

    private LoadSir(Builder builder) {
        this.builder = builder;
    }

    public static LoadSir getDefault() {
        if (loadSir == null) {
            synchronized (LoadSir.class) {
                if (loadSir == null) {
                    loadSir = new LoadSir(new Builder());
                }
            }
        }
        return loadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * Puts a load layout where the target view was (same parent, index and layout params) and moves
     * the target into it as the success content.
     */
    public LoadService register(View content, Callback.OnReloadListener onReloadListener) {
        ViewGroup parent = (ViewGroup) content.getParent();
        LoadLayout loadLayout = new LoadLayout(content.getContext(), onReloadListener);
        if (parent != null) {
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            parent.removeView(content);
            parent.addView(loadLayout, index, params);
        }
        loadLayout.addSuccess(content);
        return new LoadService(loadLayout, builder);
    }

    public static class Builder {
        final List<Callback> callbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        /** Makes these callbacks the app-wide default. */
        public void commit() {
            getDefault().builder = this;
        }
    }
}
