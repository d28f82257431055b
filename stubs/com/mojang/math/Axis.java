// Stand-in.
package com.mojang.math;

import org.joml.Quaternionf;

public interface Axis {
    Axis ZP = radians -> new Quaternionf().rotationZ(radians);
    Quaternionf rotation(float radians);
}
