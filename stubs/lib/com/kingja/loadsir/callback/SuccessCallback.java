package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

/**
 * Stand-in (working replacement) for LoadSir's SuccessCallback: the state that shows the target's own
 * content, which the load layout keeps as its first child.
 */
public class SuccessCallback extends Callback {
    private final View content;

    public SuccessCallback(View content, Context context, OnReloadListener listener) {
        this.content = content;
        setCallback(context, listener);
    }

    @Override
    public View getRootView() {
        return content;
    }

    @Override
    public Callback copy() {
        return this;
    }

    @Override
    protected int onCreateView() {
        return 0;
    }

    /** Shows the content, or hides it under another callback unless that one keeps it visible. */
    public void showWithCallback(boolean successVisible) {
        content.setVisibility(successVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void show() {
        content.setVisibility(View.VISIBLE);
    }
}
