// Stand-in for GSYVideoPlayer's OrientationOption: only the members this app calls.
package com.shuyu.gsyvideoplayer.utils;

/**
 * Angle ranges (degrees, as OrientationEventListener reports them) read as portrait, landscape and
 * reverse landscape: portrait is [0, normalPortraitAngleStart] or [normalPortraitAngleEnd, 360).
 */
public class OrientationOption {

    private final int normalPortraitAngleStart;
    private final int normalPortraitAngleEnd;
    private final int normalLandAngleStart;
    private final int normalLandAngleEnd;
    private final int reverseLandAngleStart;
    private final int reverseLandAngleEnd;

    public OrientationOption() {
        this(30, 330, 240, 300, 60, 120);
    }

    private OrientationOption(int normalPortraitAngleStart, int normalPortraitAngleEnd,
            int normalLandAngleStart, int normalLandAngleEnd,
            int reverseLandAngleStart, int reverseLandAngleEnd) {
        this.normalPortraitAngleStart = normalPortraitAngleStart;
        this.normalPortraitAngleEnd = normalPortraitAngleEnd;
        this.normalLandAngleStart = normalLandAngleStart;
        this.normalLandAngleEnd = normalLandAngleEnd;
        this.reverseLandAngleStart = reverseLandAngleStart;
        this.reverseLandAngleEnd = reverseLandAngleEnd;
    }

    public int getNormalPortraitAngleStart() {
        return normalPortraitAngleStart;
    }

    public int getNormalPortraitAngleEnd() {
        return normalPortraitAngleEnd;
    }

    public int getNormalLandAngleStart() {
        return normalLandAngleStart;
    }

    public int getNormalLandAngleEnd() {
        return normalLandAngleEnd;
    }

    public int getReverseLandAngleStart() {
        return reverseLandAngleStart;
    }

    public int getReverseLandAngleEnd() {
        return reverseLandAngleEnd;
    }
}
