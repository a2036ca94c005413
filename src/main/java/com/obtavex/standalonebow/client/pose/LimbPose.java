/*
 * Holds an optional rotation angle and rotation point for each axis of one limb. Every value
 * starts null and stays null until its setter runs.
 */
package com.obtavex.standalonebow.client.pose;

public class LimbPose {
    /**
     * The fields are boxed so that null can mean "not set". A getter then returns null, and
     * unboxing that straight into a float throws.
     */
    private Float rotationAngleX;
    private Float rotationAngleY;
    private Float rotationAngleZ;
    private Float rotationPointX;
    private Float rotationPointY;
    private Float rotationPointZ;

    public Float getRotationAngleX() {
        return rotationAngleX;
    }

    /**
     * Each setter returns this, so calls chain, e.g. new
     * LimbPose().setRotationAngleX(a).setRotationPointY(b), which leaves the other four values
     * null.
     */
    public LimbPose setRotationAngleX(float value) {
        this.rotationAngleX = value;
        return this;
    }

    public Float getRotationAngleY() {
        return rotationAngleY;
    }

    public LimbPose setRotationAngleY(float value) {
        this.rotationAngleY = value;
        return this;
    }

    public Float getRotationAngleZ() {
        return rotationAngleZ;
    }

    public LimbPose setRotationAngleZ(float value) {
        this.rotationAngleZ = value;
        return this;
    }

    public Float getRotationPointX() {
        return rotationPointX;
    }

    public LimbPose setRotationPointX(float value) {
        this.rotationPointX = value;
        return this;
    }

    public Float getRotationPointY() {
        return rotationPointY;
    }

    public LimbPose setRotationPointY(float value) {
        this.rotationPointY = value;
        return this;
    }

    public Float getRotationPointZ() {
        return rotationPointZ;
    }

    public LimbPose setRotationPointZ(float value) {
        this.rotationPointZ = value;
        return this;
    }
}
