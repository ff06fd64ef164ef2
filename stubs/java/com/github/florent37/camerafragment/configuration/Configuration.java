/*
 * Stand-in for com.github.florent37.camerafragment.configuration.Configuration, from the camerafragment library (com.github.florent37:camerafragment), which no
 * registry here serves. A camera is a device, not rebuilt: this plain stand-in lets the
 * project's code compile and run; it shows no preview and takes no photo.
 */
package com.github.florent37.camerafragment.configuration;

public final class Configuration {

    private int camera;
    private int flashMode;
    private int mediaQuality;
    private int mediaAction;

    public static class Builder {

        private final Configuration configuration = new Configuration();

        public Builder setCamera(int camera) {
            configuration.camera = camera;
            return this;
        }

        public Builder setFlashMode(int flashMode) {
            configuration.flashMode = flashMode;
            return this;
        }

        public Builder setMediaQuality(int mediaQuality) {
            configuration.mediaQuality = mediaQuality;
            return this;
        }

        public Builder setMediaAction(int mediaAction) {
            configuration.mediaAction = mediaAction;
            return this;
        }

        public Configuration build() {
            return configuration;
        }
    }
}
