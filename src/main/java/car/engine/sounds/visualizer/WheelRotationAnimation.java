package car.engine.sounds.visualizer;

import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

/**
 * A rotation that remembers the angle it applied last, so the next one can carry on from where
 * the needle is.
 */
public class WheelRotationAnimation extends RotateAnimation {

    /** Degrees; the start angle until the first frame is applied. */
    public float currentAngle;

    /**
     * Kept here because RotateAnimation gives no access to its own angles.
     */
    private final float fromDegrees;
    private final float toDegrees;

    public WheelRotationAnimation(float fromDegrees, float toDegrees, int pivotXType,
            float pivotXValue, int pivotYType, float pivotYValue) {
        super(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        currentAngle = fromDegrees;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Uses the same interpolated fraction as the rotation: swinging from 65 to 0, half way
        // gives 32.5.
        currentAngle = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
    }
}
