/*
 * Stand-in for the liveness module's result (not served; its real name is unknown): what a
 * liveness scan returns under the extra "result", the detector's delta and its images by name
 * ("image_best" is the best frame).
 */
package com.megvii.livenesslib;

import java.io.Serializable;
import java.util.Map;

public class LivenessResult implements Serializable {

    private final String delta;
    private final Map<String, byte[]> images;

    public LivenessResult(String delta, Map<String, byte[]> images) {
        this.delta = delta;
        this.images = images;
    }

    public String getDelta() {
        return delta;
    }

    public Map<String, byte[]> getImages() {
        return images;
    }
}
