package com.app.hubert.guide.model;

import com.app.hubert.guide.listener.OnHighlightClickListener;

/**
 * Stand-in for NewbieGuide's highlight options (com.app.hubert.guide, not served by Maven Central): the
 * guide layout placed next to the highlight and what a tap on the highlight does.
 */
public class HighlightOptions {
    public RelativeGuide relativeGuide;
    public OnHighlightClickListener onClickListener;

    public static class Builder {
        private final HighlightOptions options = new HighlightOptions();

        public Builder setRelativeGuide(RelativeGuide relativeGuide) {
            options.relativeGuide = relativeGuide;
            return this;
        }

        public Builder setOnClickListener(OnHighlightClickListener listener) {
            options.onClickListener = listener;
            return this;
        }

        public HighlightOptions build() {
            return options;
        }
    }
}
