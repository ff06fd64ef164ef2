package com.melvodor.exo.player;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * An HLS playlist (.m3u8) at a URL, asked for with the user agent and the extra headers given (the
 * video cookie).
 */
public class HlsRendererBuilder implements DemoPlayer.RendererBuilder {

    private final Context context;
    private final String userAgent;
    private final String url;
    private final Map<String, String> extraHeaders;

    public HlsRendererBuilder(Context context, String userAgent, String url, Map<String, String> extraHeaders) {
        this.context = context;
        this.userAgent = userAgent;
        this.url = url;
        this.extraHeaders = extraHeaders;
    }

    @Override
    public void buildRenderers(DemoPlayer player) {
        Map<String, String> headers = new HashMap<>();
        if (extraHeaders != null) {
            headers.putAll(extraHeaders);
        }
        headers.put("User-Agent", userAgent);
        player.onRenderers(context, Uri.parse(url), headers);
    }

    @Override
    public void cancel() {
        // Nothing is being built in the background.
    }
}
