package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

/** Stand-in for NewbieGuide's highlight click listener (com.app.hubert.guide, not served by Maven Central). */
public interface OnHighlightClickListener {
    void onClick(View view, Controller controller);
}
