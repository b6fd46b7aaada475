package com.kingja.loadsir.callback;

import android.view.View;

/**
 * Stand-in (working replacement) for LoadSir's SuccessCallback: the state that shows the target's own
 * content, which the load layout keeps as its first child (hidden under any other callback's view).
 */
public class SuccessCallback extends Callback {
    private final View content;

    public SuccessCallback(View content) {
        this.content = content;
    }

    @Override
    protected int onCreateView() {
        return 0;
    }

    public void show(boolean visible) {
        content.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
