// Stand-in for Play services vision's Detector (play-services-vision is not served): the camera stand-in hands
// it each frame as ARGB pixels; what it detects goes to the processor.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
    private Processor<T> processor;

    public boolean isOperational() {
        return true;
    }

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    protected abstract SparseArray<T> detect(int[] argb, int width, int height);

    void receiveFrame(int[] argb, int width, int height) {
        SparseArray<T> items = detect(argb, width, height);
        if (processor != null && items.size() > 0) {
            processor.receiveDetections(new Detections<>(items));
        }
    }

    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {
        private final SparseArray<T> items;

        public Detections(SparseArray<T> items) {
            this.items = items;
        }

        public SparseArray<T> getDetectedItems() {
            return items;
        }
    }
}
