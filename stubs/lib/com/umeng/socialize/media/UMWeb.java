// Stand-in for the UMeng share SDK's UMWeb (com.umeng.socialize.media): a web link to share, with its
// title, description and thumbnail.
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        // Only the target app would show the thumbnail.
    }

    /** True when there is a link to send. */
    public boolean isValid() {
        return url != null && !url.isEmpty();
    }
}
