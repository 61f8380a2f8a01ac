// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.core.model.Content.
package com.solnotor.mywellness.sdk.android.core.model;

import java.util.Map;

public class Content {
    private String name;
    private String imageUrl;
    private String videoPath;
    private Map<String, Object> attributes;

    public String getName() { return name; }
    public String getImageUrl() { return imageUrl; }
    public String getVideoPath() { return videoPath; }
    public Map<String, Object> getAttributes() { return attributes; }
}
