// Stand-in for Play services vision's CameraSource (play-services-vision is not served; this host has no
// camera): its picture is the image file named by the system property "camera.image". Started, it reads that
// file every 150 ms on a background thread and hands each frame to the detector; no file, no frames.
package com.google.android.gms.vision;

import android.content.Context;
import android.view.SurfaceHolder;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class CameraSource {
    public static final int CAMERA_FACING_BACK = 0;

    private final Detector<?> detector;
    private volatile Thread thread;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    public CameraSource start(SurfaceHolder holder) throws IOException {
        if (thread == null) {
            thread = new Thread(this::run, "CameraSource");
            thread.setDaemon(true);
            thread.start();
        }
        return this;
    }

    public void stop() {
        thread = null;
    }

    public void release() {
        stop();
    }

    private void run() {
        while (thread == Thread.currentThread()) {
            try {
                String path = System.getProperty("camera.image");
                BufferedImage image = path != null && new File(path).isFile() ? ImageIO.read(new File(path)) : null;
                if (image != null) {
                    int w = image.getWidth(), h = image.getHeight();
                    detector.receiveFrame(image.getRGB(0, 0, w, h, null, 0, w), w, h);
                }
                Thread.sleep(150);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class Builder {
        private final Detector<?> detector;

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        public Builder setFacing(int facing) {
            return this;
        }

        public Builder setAutoFocusEnabled(boolean enabled) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector);
        }
    }
}
