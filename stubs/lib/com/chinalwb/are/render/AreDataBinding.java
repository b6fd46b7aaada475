package com.chinalwb.are.render;

/**
 * Stand-in (working replacement) for AREditor's data-binding adapter (com.chinalwb.are): the bound
 * HTML text of an AreTextView.
 */
public class AreDataBinding {
    private AreDataBinding() {
    }

    public static void requestFocusCommand(AreTextView view, String html) {
        view.fromHtml(html);
    }
}
