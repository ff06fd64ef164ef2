package com.melvodor.exo.player;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * A plain media file (e.g. MP4) at a local path or URL, asked for with the given user agent.
 */
public class ExtractorRendererBuilder implements DemoPlayer.RendererBuilder {

    private final Context context;
    private final String userAgent;
    private final Uri uri;

    public ExtractorRendererBuilder(Context context, String userAgent, Uri uri) {
        this.context = context;
        this.userAgent = userAgent;
        this.uri = uri;
    }

    @Override
    public void buildRenderers(DemoPlayer player) {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", userAgent);
        player.onRenderers(context, uri, headers);
    }

    @Override
    public void cancel() {
        // Nothing is being built in the background.
    }
}
